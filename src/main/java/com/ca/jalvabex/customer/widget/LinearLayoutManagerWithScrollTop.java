package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list whose smooth scroll brings the target item to the top of the list (less the
 * diff scroll, e.g. for a header laid over the list), quickly; the linear twin of
 * {@link GrideLayoutManagerWithScrollTop}.
 */
public class LinearLayoutManagerWithScrollTop extends LinearLayoutManager {

    private Context contxt;
    private float MILLISECONDS_PER_INCH = .03f;
    /**
     * Pixels the target stops below the list's top.
     */
    private int diffScroll = 0;

    public LinearLayoutManagerWithScrollTop(Context context) {
        super(context);
        contxt = context;
        setSpeedFast(.01f);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return LinearLayoutManagerWithScrollTop.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return LinearLayoutManagerWithScrollTop.this.MILLISECONDS_PER_INCH / displayMetrics.density;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Lines the item's start up with the list's start plus the diff scroll, whatever
                // the snap preference.
                return boxStart + diffScroll - viewStart;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDiffScroll(int diffScroll) {
        this.diffScroll = diffScroll;
    }

    public void setSpeedFast(float speed) {
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * speed;
    }
}
