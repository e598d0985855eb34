/*
 * Caps the height a NestedScrollView measures to at a settable pixel limit, so it wraps short
 * content and scrolls taller content. setMaxHeight stores the limit and asks for a new layout, and
 * onMeasure rewrites the parent's height spec to AT_MOST that limit before the usual scroll view
 * measure runs.
 */
package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that grows with its content up to a maximum height, then scrolls.
 */
public class MaxHeightNestedScrollView extends NestedScrollView {

    /**
     * In px; 0 or less means no limit.
     */
    private int maxHeight = 0;

    public MaxHeightNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        // Skipping an unchanged value avoids a needless layout pass.
        if (this.maxHeight != maxHeight) {
            this.maxHeight = maxHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // Under UNSPECIFIED the parent offers no size, so the limit alone applies; otherwise
            // the smaller value wins, e.g. an offer of 800 with a limit of 500 gives 500, and an
            // offer of 300 gives 300.
            int limit = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? maxHeight
                    : Math.min(MeasureSpec.getSize(heightMeasureSpec), maxHeight);
            // AT_MOST lets the view stay shorter than the limit when its content is short; an
            // EXACTLY spec from the parent also becomes AT_MOST here.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
