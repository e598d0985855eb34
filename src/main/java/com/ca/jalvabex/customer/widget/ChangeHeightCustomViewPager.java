package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager as tall as its first page (the fullest one), so later, shorter pages don't make it jump.
 */
public class ChangeHeightCustomViewPager extends ViewPager {

    private View firstView;

    public ChangeHeightCustomViewPager(@NonNull Context context) {
        super(context);
    }

    public ChangeHeightCustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The first page's view, whose height the pager takes.
     */
    public void setFirstView(View firstView) {
        this.firstView = firstView;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (firstView != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            firstView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = firstView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
