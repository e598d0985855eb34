/*
 * Draws a divider drawable along the bottom edge of visible RecyclerView children and reserves the
 * same height below each such item in getItemOffsets. Both methods skip the same adapter
 * positions: position 0, the position given to setStartNumber, and the last two positions, so what
 * is drawn and the space reserved for it stay in step. The divider comes from a drawable resource
 * unless a non-null one is passed in, and optional start/end padding insets it horizontally.
 */
package com.ca.jalvabex.customer.business.functionModule.DepartmentStore.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;

public class DepartmentStoreDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Scratch rectangle reused for every child on every draw pass instead of allocating one per
     * item.
     */
    private final Rect mBounds = new Rect();
    private Drawable mDivider;
    /**
     * Pixel insets subtracted from the divider's left and right edges; both stay 0 unless the
     * padding constructor is used.
     */
    private int paddingStart = 0;
    private int paddingEnd = 0;
    private int lastNumber = 1;
    /**
     * Extra adapter position that gets neither a divider nor an offset; with the default 0 it
     * matches the first item, so nothing more is skipped.
     */
    private int startNumber = 0;

    public DepartmentStoreDividerItemDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.restaurant_list_divider_shape);
    }

    public DepartmentStoreDividerItemDecoration(Context context, int paddingStart, int paddingEnd) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.restaurant_list_divider_shape);
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    public DepartmentStoreDividerItemDecoration(Context context, Drawable divider) {
        // A null divider falls back to the same default resource the other constructors use.
        if (divider == null) {
            mDivider = ContextCompat.getDrawable(context, R.drawable.restaurant_list_divider_shape);
        } else {
            mDivider = divider;
        }

    }

    public void setLastNumber(int lastNumber) {
        this.lastNumber = lastNumber;
    }

    public void setStartNumber(int startNumber) {
        this.startNumber = startNumber;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn without a layout manager or when the drawable could not be loaded.
        if (parent.getLayoutManager() != null && mDivider != null) {
            drawVertical(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // The save/restore pair keeps the clip below from applying to anything drawn on this
        // canvas afterwards.
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding the divider spans only the content area and the clip keeps it out of
        // the padding; otherwise it spans the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The adapter position is used, not the child index, because the first visible child
            // can be at any position.
            int position = parent.getChildAdapterPosition(child);
            // No divider below the first item, the start item and the last two items
            if (position != 0 && position != startNumber && position != parent.getAdapter().getItemCount() - 1 && position != parent.getAdapter().getItemCount() - 2) {
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // Adding translationY keeps the divider attached to an item while it is animating.
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                // The divider fills the space reserved by getItemOffsets, e.g. a decorated bottom
                // of 500 with a height of 2 draws from 498 to 500.
                final int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left + paddingStart, top, right - paddingEnd, bottom);
                mDivider.draw(canvas);
            }
        }
        canvas.restore();
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // allCount is the last index; with 10 items, positions 9 and 8 get no offset, and every
        // other position except 0 and startNumber gets the divider height.
        int allCount = parent.getAdapter().getItemCount() - 1;
        if (position == 0 || position == startNumber) {
            outRect.set(0, 0, 0, 0);
        } else if (!(position == allCount || position == parent.getAdapter().getItemCount() - 2)) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
