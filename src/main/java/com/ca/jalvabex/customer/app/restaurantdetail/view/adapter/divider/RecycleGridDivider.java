/*
 * Sets horizontal margins for the items of a two-column goods list built on BasicGoodsListAdapter.
 * The first position when headers exist, any index outside the data, and beans with location 102
 * get no offsets. Location 100 gets a fixed 15dp on the left and half the column gap on the right;
 * every other location gets the mirror. No vertical offsets are ever set.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean;
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.BasicGoodsListAdapter;
import com.ca.jalvabex.customer.utils.DisplayUtils;

/**
 * 双列 商品项分割线
 */
public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    /**
     * The full gap in pixels between neighbouring items; each item on either side of the gap takes
     * half of it.
     */
    private int space;

    public RecycleGridDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast throws ClassCastException if the RecyclerView uses any other adapter type.
        BasicGoodsListAdapter goodsAdapter = (BasicGoodsListAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        int headerLayoutCount = goodsAdapter.getHeaderLayoutCount();
        if (headerLayoutCount > 0 && position == 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Headers shift the data index. With one header, adapter position 5 maps to data index 4.
        int dataPosition = position - headerLayoutCount;
        if (!CollectionUtils.checkPositionInCollection(goodsAdapter.getData(), dataPosition)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        GoodsListViewTypeBean goodsListViewTypeBean = (GoodsListViewTypeBean) goodsAdapter.getData().get(dataPosition);
        int location = goodsListViewTypeBean.getLocation();
        if (location == 102) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // For example, space 20 gives 10px on the inner side of each item, so the two items end up
        // 20px apart.
        int padding_middle = space / 2;
        if (location == 100) {
            outRect.set(DisplayUtils.dp2px(view.getContext(), 15), 0, padding_middle, 0);
        } else {
            outRect.set(padding_middle, 0, DisplayUtils.dp2px(view.getContext(), 15), 0);
        }

    }

}
