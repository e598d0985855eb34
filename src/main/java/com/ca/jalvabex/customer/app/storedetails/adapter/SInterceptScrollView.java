/*
 * Scroll view that takes a gesture away from its children once the finger has moved vertically
 * past the system touch slop; horizontal movement alone does not trigger it.
 */
package com.ca.jalvabex.customer.app.storedetails.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class SInterceptScrollView extends ScrollView {
    private int mTouchSlop;
    private int downX;
    private int downY;

    public SInterceptScrollView(Context context) {
        this(context, null);
    }

    public SInterceptScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SInterceptScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The slop is scaled for screen density, so the threshold is a similar physical distance
        // on each device.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates do not shift as content scrolls, so the distance from the
                // down point stays consistent.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Returning true steals the gesture: the child gets ACTION_CANCEL and later events
                // go to this view's onTouchEvent. E.g. slop 8, down at y 100: a move to 109
                // intercepts, one to 107 does not.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
