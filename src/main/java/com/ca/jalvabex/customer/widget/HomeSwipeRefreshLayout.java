/*
 * Each gesture is judged from its down point. Once the finger has moved sideways by more than the
 * touch slop and by more than it moved vertically, the gesture is marked horizontal. From then
 * until the next down the layout never intercepts, so banners and tab lists keep the swipe. In
 * every other case SwipeRefreshLayout's own interception decides.
 */
package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The home page's pull-to-refresh, which leaves sideways swipes (banners, tab lists) to the views
 * inside it.
 */
public class HomeSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean isHorizontalDrag;

    public HomeSwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public HomeSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // This is reset on every down, so one sideways swipe cannot block the next pull.
                isHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Later moves skip super, so a refresh cannot start in the middle of a sideways
                // swipe.
                if (isHorizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // With a 16px slop, dx 30 and dy 10 counts as horizontal, while dx 30 and dy 40 is
                // left to the refresh logic.
                if (dx > touchSlop && dx > dy) {
                    isHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isHorizontalDrag = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
