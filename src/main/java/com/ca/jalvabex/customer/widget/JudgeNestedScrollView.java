/*
 * Each gesture is judged by its direction from the down point. The down is passed to
 * NestedScrollView so it records the start, but interception is refused. A move is taken only once
 * vertical travel exceeds both the touch slop and the horizontal travel. All other actions go to
 * NestedScrollView unchanged.
 */
package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that takes a touch only when it moves more up or down than sideways, so
 * horizontally scrolling children inside it (pictures, tabs) keep their swipes.
 */
public class JudgeNestedScrollView extends NestedScrollView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public JudgeNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // super still sees the down, so it knows where a later vertical drag starts. Its
                // answer is ignored, so children always get the down, even during a fling.
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // With a 16px slop, dy 20 and dx 5 scrolls the view, while dy 20 and dx 25 stays
                // with the child.
                if (dy > touchSlop && dy > dx) {
                    return super.onInterceptTouchEvent(ev);
                }
                // No direction is remembered, so each move is judged again from the down point.
                return false;
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }
}
