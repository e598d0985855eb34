/*
 * Shows filter options as a four-column grid of text items inside the shared filter dialog base.
 * In single-choice mode a click replaces the selection, and otherwise it toggles the clicked item.
 * Nothing is applied on click here.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;
import com.ca.jalvabex.customer.widget.choose.BasicRestaurantFilterDialog;
import com.ca.jalvabex.customer.widget.choose.ChooseAdapter;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * @Description 二级弹框 checkbox
 */
public class RestaurantFilterCheckboxDialog extends BasicRestaurantFilterDialog {

	@Override
	protected RecyclerView.LayoutManager getLayoutManager() {
		// Four items per row.
		return new GridLayoutManager(getContext(), 4);
	}

	@Override
	protected ChooseAdapter createAdapter() {
		ChooseAdapter resultAdapter = new RestaurantFilterCheckboxAdapter();
		resultAdapter.setItemClickListener((view, data) -> {
			// The choice mode is read on each click, not fixed when the adapter is created.
			if(this.isSingleChoice()){
				resultAdapter.setSingleSelectedItem(data);
			}else{
				resultAdapter.toggleItemSelected(data);
			}
		});
		return resultAdapter;
	}

	private class RestaurantFilterCheckboxAdapter extends BasicRestaurantFilterDialog.BasicRestaurantFilterAdapter {

		@Override
		public View getView(ViewGroup parent) {
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_check_box_popup_item_layout, parent, false);
		}

		@Override
		public RecyclerView.ViewHolder getViewHolder(View view) {
			return new CheckboxViewHolder(view);
		}

		@Override
		protected void bindView(RecyclerView.ViewHolder holder, RestaurantFilterBean.Item data, int position) {
			if(holder instanceof CheckboxViewHolder){
				CheckboxViewHolder viewHolder = (CheckboxViewHolder)holder;
				viewHolder.mNameTV.setText(data.getName());
				// Selection is stored as position strings, so the third item counts as selected
				// when "2" is in mSelectedList. The text view's selected state carries that to its
				// appearance.
				boolean isSelected = mSelectedList.contains(String.valueOf(position));
				viewHolder.mNameTV.setSelected(isSelected);
			}
		}

		private class CheckboxViewHolder extends  RecyclerView.ViewHolder{
			public AppCompatTextView mNameTV;

			public CheckboxViewHolder(View itemView) {
				super(itemView);
				mNameTV = itemView.findViewById(R.id.circle_name_tv);
			}
		}
	}
}
