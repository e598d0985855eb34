/*
 * Draws a horizontal divider under the items of a vertical RecyclerView, leaving out the first and
 * the last adapter positions. getItemOffsets reserves the divider's intrinsic height below each
 * item that gets one. onDraw paints the drawable into that space, inset by paddingStart and
 * paddingEnd. Both use the same position test, so the reserved space and the drawing stay in step.
 */
package com.ca.jalvabex.customer.app.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;

/**
 * RecyclerView 分割线
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private final Rect mBounds = new Rect();
    /**
     * Horizontal insets in pixels, taken off the divider's left and right edges; both stay zero
     * unless the three-argument constructor sets them.
     */
    private int paddingStart = 0;
    private int paddingEnd = 0;


    public SimpleDividerItemDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.restaurant_list_divider_shape);
    }

    public SimpleDividerItemDecoration(Context context, int paddingStart, int paddingEnd) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.restaurant_list_divider_shape);
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    /**
     * A null drawable falls back to the same default divider the other constructors load.
     */
    public SimpleDividerItemDecoration(Context context, Drawable drawable) {
        if (drawable == null) {
            mDivider = ContextCompat.getDrawable(context, R.drawable.restaurant_list_divider_shape);
        } else {
            mDivider = drawable;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no layout manager or no divider drawable, nothing is drawn.
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }

        drawVertical(c, parent);
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // The save here and the restore at the end keep the clip below from affecting other
        // drawing on this canvas.
        canvas.save();
        final int left;
        final int right;
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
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
            int pos = parent.getChildAdapterPosition(child);
            // Skips the first and last adapter positions; e.g. with 5 items only positions 1, 2
            // and 3 get a divider.
            if (pos == 0 || pos == parent.getAdapter().getItemCount() - 1) {
                continue;
            }

            parent.getDecoratedBoundsWithMargins(child, mBounds);

            // Adding translationY keeps the divider with its item during animations. The divider
            // fills the bottom intrinsic-height pixels of the decorated bounds, which is the space
            // getItemOffsets reserved.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left + paddingStart, top, right - paddingEnd, bottom);
            mDivider.draw(canvas);
        }

        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // count is the last adapter position, so a single-item list gives 0 and that item gets no
        // offset.
        int count = parent.getAdapter().getItemCount() - 1;

        if(pos == 0){//第1个
            outRect.set(0, 0, 0,0);
            return;
        }

        if(pos == count){//最后一个
            outRect.set(0, 0, 0,0);
        }else {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        }
    }
}
