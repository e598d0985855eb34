// Stand-in for SmartSwipe (com.billy.android:smart-swipe): com.billy.android.swipe.SwipeConsumer,
// a swipe gesture handler attached to a SmartSwipeWrapper.
package com.billy.android.swipe;

import android.view.MotionEvent;

/**
 * Decides from which edges a drag is taken (enableTop ...) and what the drag does. The wrapper
 * offers it each touch; it answers whether it takes the gesture over.
 */
public abstract class SwipeConsumer {

    public static final int DIRECTION_RIGHT = 1 << 1;
    public static final int DIRECTION_TOP = 1 << 2;

    protected SmartSwipeWrapper mWrapper;
    protected int enabledDirections;
    protected boolean nestedScrollTop = true;
    protected boolean nestedFlyTop = true;

    protected void onAttachToWrapper(SmartSwipeWrapper wrapper) {
        mWrapper = wrapper;
    }

    protected void onDetachFromWrapper() {
        mWrapper = null;
    }

    public SwipeConsumer enableTop() {
        enabledDirections |= DIRECTION_TOP;
        return this;
    }

    public SwipeConsumer enableRight() {
        enabledDirections |= DIRECTION_RIGHT;
        onDirectionEnabled(DIRECTION_RIGHT);
        return this;
    }

    /** Called when an edge is enabled; a consumer that keeps its own edge state updates it here. */
    protected void onDirectionEnabled(int direction) {
    }

    /** Whether a nested scroll reaching the top may start this swipe. */
    public SwipeConsumer enableNestedScrollTop(boolean enable) {
        nestedScrollTop = enable;
        return this;
    }

    /** Whether a fling of a nested scroll reaching the top may start this swipe. */
    public SwipeConsumer enableNestedFlyTop(boolean enable) {
        nestedFlyTop = enable;
        return this;
    }

    public boolean isTopEnable() {
        return (enabledDirections & DIRECTION_TOP) != 0;
    }

    /** Whether this consumer takes the gesture over, given a move from the down point. */
    protected abstract boolean shouldIntercept(MotionEvent down, MotionEvent move);

    /** Handles the taken-over gesture. */
    protected abstract boolean onTouch(MotionEvent event);
}
