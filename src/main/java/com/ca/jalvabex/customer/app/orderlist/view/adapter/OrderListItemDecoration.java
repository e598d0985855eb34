package com.ca.jalvabex.customer.app.orderlist.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws dividers only between order rows. Title rows (view type 0) get no divider, and neither
 * does a row directly followed by a title.
 */
public class OrderListItemDecoration extends DividerItemDecoration {

    public OrderListItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (!isHasDivider(view, parent)) {
            // Zero offsets reserve no space for a divider.
            outRect.set(0, 0, 0, 0);
            return;
        }

        super.getItemOffsets(outRect, view, parent, state);
    }

    protected boolean isHasDivider(View view, RecyclerView parent) {

        if (parent.getAdapter() == null) {
            // Without an adapter, the default divider offsets are kept.
            return true;
        }

        //current item
        int position = parent.getChildAdapterPosition(view);

        //title item only
        if (parent.getAdapter().getItemViewType(position) == 0) {
            return false;
        }

        //last item
        if (parent.getAdapter().getItemCount() <= position + 1) {
            // The last row keeps its divider.
            return true;
        }

        //next item is title
        return parent.getAdapter().getItemViewType(position + 1) != 0;
    }
}
