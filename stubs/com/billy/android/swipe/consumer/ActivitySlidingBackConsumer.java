// Stand-in for SmartSwipe (com.billy.android:smart-swipe):
// com.billy.android.swipe.consumer.ActivitySlidingBackConsumer, swipe-to-close for an activity.
package com.billy.android.swipe.consumer;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.billy.android.swipe.SwipeConsumer;

/**
 * Dragging down from the top (with enableTop) slides the page down with the finger; letting go
 * past a third of the page height closes the activity, else the page slides back.
 */
public class ActivitySlidingBackConsumer extends SwipeConsumer {

    private final Activity activity;
    private final int touchSlop;
    /**
     * Only stored and clamped to 0..1 in this stub; nothing here moves the page beneath.
     * SmartSwipe itself shifts the previous activity by this factor of the drag while the top page
     * slides.
     */
    private float relativeMoveFactor = 0.5f;
    private float downY;

    public ActivitySlidingBackConsumer(Activity activity) {
        this.activity = activity;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /** How far the page beneath moves relative to the drag (kept for the page beneath; 0..1). */
    public ActivitySlidingBackConsumer setRelativeMoveFactor(float factor) {
        relativeMoveFactor = Math.max(0f, Math.min(1f, factor));
        return this;
    }

    public float getRelativeMoveFactor() {
        return relativeMoveFactor;
    }

    @Override
    protected boolean shouldIntercept(MotionEvent down, MotionEvent move) {
        if (!isTopEnable() || mWrapper == null) {
            return false;
        }
        float dy = move.getY() - down.getY();
        float dx = move.getX() - down.getX();
        if (dy <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        View content = mWrapper.getContentView();
        return content == null || !canScrollUp(content, down.getX(), down.getY());
    }

    /** Whether any view under the point can still scroll towards the top. */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()
                        && canScrollUp(child, x - child.getLeft() + child.getScrollX(), y - child.getTop() + child.getScrollY())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected boolean onTouch(MotionEvent event) {
        View page = mWrapper == null ? null : mWrapper.getContentView();
        if (page == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                page.setTranslationY(Math.max(0f, event.getY() - downY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (page.getTranslationY() > page.getHeight() / 3f) {
                    page.animate().translationY(page.getHeight()).setDuration(200)
                            .withEndAction(() -> {
                                activity.finish();
                                activity.overridePendingTransition(0, 0);
                            }).start();
                } else {
                    page.animate().translationY(0f).setDuration(200).start();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
