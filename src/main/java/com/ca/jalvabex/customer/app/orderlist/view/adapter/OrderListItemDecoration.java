package com.ca.jalvabex.customer.app.orderlist.view.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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

    /**
     * Draws the divider at the bottom of each row that got a divider offset, as the vertical
     * DividerItemDecoration does. Rows with zero offsets draw none, so nothing covers their
     * content.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = getDrawable();
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        c.save();
        int left = 0;
        int right = parent.getWidth();
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right -= parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A row animating out after its removal has no adapter position to look up.
            if (parent.getChildAdapterPosition(child) == RecyclerView.NO_POSITION
                    || !isHasDivider(child, parent)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int bottom = bounds.bottom + Math.round(child.getTranslationY());
            divider.setBounds(left, bottom - divider.getIntrinsicHeight(), right, bottom);
            divider.draw(c);
        }
        c.restore();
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
