package com.ca.jalvabex.customer.widget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports when an AppBarLayout becomes fully expanded, fully collapsed, or in between, once per
 * change rather than on every offset.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    /**
     * The last offset reported, 0 when expanded and negative while collapsing.
     */
    private int mVerticalOffset = 0;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        mVerticalOffset = verticalOffset;
        onVerticalOffsetChanged(verticalOffset);
        State newState;
        if (verticalOffset == 0) {
            newState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            newState = State.COLLAPSED;
        } else {
            newState = State.IDLE;
        }
        if (mCurrentState != newState) {
            mCurrentState = newState;
            onStateChanged(appBarLayout, newState);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public State getCurrentState() {
        return mCurrentState;
    }

    public int getVerticalOffset() {
        return mVerticalOffset;
    }

    /**
     * Every offset change, for listeners that follow the scroll itself.
     */
    public void onVerticalOffsetChanged(int verticalOffset) {
    }
}
