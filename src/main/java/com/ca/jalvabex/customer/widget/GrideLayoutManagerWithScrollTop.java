/*
 * Grid layout manager whose smooth scroll moves the target item's leading edge to the start of the
 * list, at a speed held in a field scaled by screen density. The constructor stores the context
 * before calling setSpeedFast, because that method reads display metrics through it. The speed
 * setters rescale the field, and each smooth scroll reads it in calculateSpeedPerPixel, which
 * divides the density back out.
 */
package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class GrideLayoutManagerWithScrollTop extends GridLayoutManager {

    private Context contxt;
    /**
     * Replaced by the constructor's setSpeedFast call before any scroll can read it.
     */
    private float MILLISECONDS_PER_INCH = .03f;

    public GrideLayoutManagerWithScrollTop(Context context, int span) {
        super(context, span);
        contxt = context;
        setSpeedFast(.01f);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return GrideLayoutManagerWithScrollTop.this.computeScrollVectorForPosition(targetPosition);

            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The setters multiply density in and this divides it out, so the result is the
                // raw speed argument in ms per pixel: at density 3, setSpeedFast(.01f) stores 0.03
                // and this returns 0.01.
                return GrideLayoutManagerWithScrollTop.this.MILLISECONDS_PER_INCH / displayMetrics.density;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Ignores snapPreference and always aligns the view's start with the box start, so
                // the target lands at the top even when it is already visible.
                return boxStart - viewStart;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Exceptions from the superclass layout are printed and not rethrown, so they never
            // reach the caller of this pass.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSpeedSlow() {
        // Gives 0.3 ms per pixel after calculateSpeedPerPixel divides density out, thirty times
        // slower than the constructor's .01f.
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.3f;
    }

    public void setSpeedFast(float speed) {
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * speed;
    }


}
