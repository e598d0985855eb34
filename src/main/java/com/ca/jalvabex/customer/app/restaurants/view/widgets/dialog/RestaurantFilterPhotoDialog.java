/*
 * Shows filter options as a two-column photo grid, each cell with an image and a name, in a dialog
 * capped at three quarters of the window height. The bottom view is hidden, and every tap, in
 * single- or multi-choice mode, updates the selection and then calls clickApplyButton. When
 * scrolling to a position, the grid moves smoothly to the first selected item the adapter finds.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.image.GlideImageView;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;
import com.ca.jalvabex.customer.widget.GridSpacingItemDecoration;
import com.ca.jalvabex.customer.widget.choose.BasicRestaurantFilterDialog;
import com.ca.jalvabex.customer.widget.choose.ChooseAdapter;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

import jalvabex.common.android.prompt.dialog.DialogConfig;

import java.util.List;

/**
 * @Description 弹框 photo 2 clumns
 */
public class RestaurantFilterPhotoDialog extends BasicRestaurantFilterDialog {
    @Override
    protected void initView() {
        super.initView();
        // No bottom view is needed, because each tap applies right away.
        mBottomView.setVisibility(View.GONE);
        // Adds 9dp of grid spacing for the two columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, Utils.dip2px(getContext(), 9), false));
        // Replaces the background of the dialog's ll_filter_bg container with the photo pop-up
        // shape.
        LinearLayout linearLayout = getViewBinding().getRoot().findViewById(R.id.ll_filter_bg);
        linearLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.filter_photo_pop_layout_bg_shape));
    }

    @Override
    protected void initRecyclerViewPadding() {
        // 30dp of padding on top and 15dp at the bottom.
        recyclerView.setPadding(0, Utils.dip2px(getContext(), 30), 0, Utils.dip2px(getContext(), 15));
    }

    @Override
    protected void scrollToPosition(List<RestaurantFilterBean.Item> mData) {
        // Nothing happens while adapter is null. The cast relies on the adapter field holding the
        // RestaurantFilterPhotoAdapter made in createAdapter.
        if(adapter != null){
            int pos = ((RestaurantFilterPhotoAdapter)adapter).getSelectedPosition(mData);
            recyclerView.smoothScrollToPosition(pos);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected ChooseAdapter createAdapter() {
        ChooseAdapter resultAdapter = new RestaurantFilterPhotoAdapter();
        resultAdapter.setItemClickListener((view, data) -> {
            if(this.isSingleChoice()){
                resultAdapter.setSingleSelectedItem(data);
            }else{
                resultAdapter.toggleItemSelected(data);
            }
            //点击后立马刷新数据
            clickApplyButton();
        });
        return resultAdapter;
    }

    @Override
    protected void configure(DialogConfig builder) {
        // The cap is 75% of the window height, truncated to int; for example, a 2000 px window
        // gives a maximum of 1500 px.
        builder.setMaxHeight((int)(Utils.getWindowHeight(requireContext()) * 0.75f));
    }

    private class RestaurantFilterPhotoAdapter extends  BasicRestaurantFilterDialog.BasicRestaurantFilterAdapter {

        public int getSelectedPosition(List<RestaurantFilterBean.Item> mData){
            // Returns the smallest index in the data whose position string is in mSelectedList.
            // For example, a selection of {"3", "1"} gives 1. Empty data or no match gives 0, so
            // the grid then scrolls to the top.
            if(CollectionUtils.checkCollectionEmpty(mData)){
                return 0;
            }
            for (int i = 0; i < mData.size(); i++) {
                if(!CollectionUtils.checkCollectionEmpty(mSelectedList) && mSelectedList.contains(String.valueOf(i))){
                    return i;
                }
            }
            return 0;
        }

        @Override
        public View getView(ViewGroup parent) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_radio_popup_item_layout, parent, false);
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder(View view) {
            return new PhotoViewHolder(view);
        }

        @Override
        protected void bindView(RecyclerView.ViewHolder holder, RestaurantFilterBean.Item data, int position) {
            if (holder instanceof PhotoViewHolder) {
                PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
                // The same empty-category image serves as the placeholder while loading and as the
                // image on failure.
                viewHolder.photo.setPlaceHolder(R.mipmap.ic_search_category_empty)
                        .setErrorHolder(R.mipmap.ic_search_category_empty)
                        .loadImageSource(data.getUrl());
                viewHolder.name.setText(data.getName());
                boolean isSelected = mSelectedList.contains(String.valueOf(position));
                // The selected state is set on the whole cell, not just on the name.
                viewHolder.itemView.setSelected(isSelected);
            }
        }

        private class PhotoViewHolder extends RecyclerView.ViewHolder{
            /**
             * Holds the same view that the constructor passes to the inherited itemView.
             */
            public View itemView;

            public AppCompatTextView name;
            public GlideImageView photo;

            public PhotoViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;

                name = itemView.findViewById(R.id.tv_photo_radio);
                photo = itemView.findViewById(R.id.iv_photo_radio);
            }
        }
    }
}
