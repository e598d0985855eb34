package com.ca.jalvabex.customer.business.restaurants.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports when an AppBarLayout becomes fully expanded, fully collapsed, or in between, once per
 * change rather than on every offset; onVerticalOffsetChanged gets every offset.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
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

    /**
     * Every offset change, before any state change is reported: 0 when fully expanded, more
     * negative as the bar collapses. Listeners that fade views with the scroll override it.
     */
    public void onVerticalOffsetChanged(int verticalOffset) {
    }
}
