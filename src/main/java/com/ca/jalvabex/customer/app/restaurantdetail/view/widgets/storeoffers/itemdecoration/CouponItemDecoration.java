/*
 * Adds an 8dp gap below a list item when both that item and the next one have one of the chosen
 * view types. getItemOffsets reserves the space and onDraw paints a transparent drawable over it.
 * Both paths decide through isDrawDivider, so the reserved space and the drawing agree on which
 * items get the gap.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.storeoffers.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.utils.DisplayUtils;

public class CouponItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Transparent drawable whose only role is its height, which sets both the gap size and the
     * drawn strip.
     */
    private Drawable mDivider;
    /**
     * Reused for each child's bounds, so drawing allocates no Rect per item.
     */
    private final Rect mBounds = new Rect();

    public CouponItemDecoration(Context context) {
        mDivider = new ColorDrawable(context.getResources().getColor(android.R.color.transparent)) {
            @Override
            public int getIntrinsicHeight() {
                // Converts 8dp to pixels for the current screen density on every call.
                return DisplayUtils.dp2px(context, 8.0F);
            }
        };
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        drawVertical(canvas, parent);
    }


    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Saved so the padding clip below does not affect later drawing on this canvas; restored
        // after the loop.
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding, strips span only the padded width and nothing is drawn into the
        // padding.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isDrawDivider(adapter, position)) {
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // The bottom edge includes margins and the child's current translation, so the
                // strip follows items while they animate.
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                // The strip fills the last 8dp of the decorated bounds, which is the space
                // getItemOffsets reserved.
                final int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
        canvas.restore();
    }


    private boolean isDrawDivider(RecyclerView.Adapter<?> adapter, int position) {
        if (adapter == null) {
            return false;
        }

        // The last item never gets a gap; for example, with 5 items, position 4 gives 5 >= 5.
        if (position + 1 >= adapter.getItemCount()) {
            return false;
        }

        // Only item view types 1, 5 and 3 get a divider below them
        int type = adapter.getItemViewType(position);
        if (type != 1 && type != 5 && type != 3) {
            return false;
        }

        // The gap is added only when the next item is also one of those types.
        int type2 = adapter.getItemViewType(position + 1);
        return type2 == 1 || type2 == 5 || type2 == 3;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (isDrawDivider(adapter, childAdapterPosition)) {
            // Only the bottom is offset, by the drawable height, matching where drawVertical
            // paints.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
