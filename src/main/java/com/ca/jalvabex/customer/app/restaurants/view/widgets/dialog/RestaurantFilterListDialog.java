/*
 * Shows filter options as a single-column vertical list, each row with a name and a selection
 * mark. In single-choice mode the bottom view is hidden, and a tap selects the item and calls
 * clickApplyButton at once. In multi-choice mode taps toggle items and the bottom view stays
 * visible. Lists of more than six items get a capped dialog height.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;
import com.ca.jalvabex.customer.widget.choose.BasicRestaurantFilterDialog;
import com.ca.jalvabex.customer.widget.choose.ChooseAdapter;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

import jalvabex.common.android.prompt.dialog.DialogConfig;

/**
 * @Description 二级弹框 list
 */
public class RestaurantFilterListDialog extends BasicRestaurantFilterDialog {

    @Override
    protected void initView() {
        super.initView();
        // Single choice hides the bottom view, because applying happens on the tap itself.
        if(isSingleChoice()){
            mBottomView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initRecyclerViewPadding() {
        // 19dp of padding above and below the list and none at the sides.
        recyclerView.setPadding(0, Utils.dip2px(getContext(), 19),0, Utils.dip2px(getContext(), 19));
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected ChooseAdapter createAdapter() {
        ChooseAdapter resultAdapter = new RestaurantFilterListAdapter();
        resultAdapter.setItemClickListener((view, data) -> {
            if(this.isSingleChoice()){
                // 点击后立马刷新数据
                resultAdapter.setSingleSelectedItem(data);
                clickApplyButton();
            }else{
                // Multi-choice taps only toggle the item, leaving the apply step to the bottom
                // view.
                resultAdapter.toggleItemSelected(data);
            }
        });

        return resultAdapter;
    }

    @Override
    protected void configure(DialogConfig builder) {
        // Null items or at most six items keep the default height. Seven or more cap the dialog at
        // 400dp, converted to pixels, so a long list scrolls inside the dialog.
        if(getFilterData().getItems() != null && getFilterData().getItems().size() > 6){
            builder.setMaxHeight(Utils.dip2px(requireContext(), 400));
        }
    }

    private class RestaurantFilterListAdapter extends BasicRestaurantFilterAdapter {

        @Override
        public View getView(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_filter_popup_item_layout, parent, false);
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder(View view) {
            return new ListViewHolder(view);
        }

        @Override
        protected void bindView(RecyclerView.ViewHolder holder, RestaurantFilterBean.Item data, int position) {
            if(holder instanceof ListViewHolder){
                ListViewHolder viewHolder = (ListViewHolder)holder;
                viewHolder.mNameTV.setText(data.getName());
                // The name and the arrow share one selected state, taken from whether this
                // position's string is in mSelectedList.
                boolean isSelected = mSelectedList.contains(String.valueOf(position));
                viewHolder.mNameTV.setSelected(isSelected);
                viewHolder.mArrowIV.setSelected(isSelected);
            }
        }

        private class ListViewHolder extends RecyclerView.ViewHolder{
            public AppCompatTextView mNameTV;
            public ImageView mArrowIV;

            public ListViewHolder(View itemView) {
                super(itemView);
                mNameTV = itemView.findViewById(R.id.name_tv);
                mArrowIV = itemView.findViewById(R.id.select_iv);
            }
        }
    }
}
