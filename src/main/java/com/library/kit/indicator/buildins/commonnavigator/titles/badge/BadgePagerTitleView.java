/*
 * Wraps another pager title in a FrameLayout so that extra views, such as badges, can be layered
 * over it. When an inner title is set, each selection and scroll callback is forwarded to it, and
 * otherwise the callback is ignored. Content bounds come from the inner title when it is
 * measurable, with the horizontal edges moved by this container's left. Without a measurable inner
 * title, the container's own edges are returned. Until setInnerPagerTitleView is called, the
 * container reports only its own edges and forwards nothing.
 */
package com.library.kit.indicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.library.kit.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Container around an inner title, so badges or tags can sit over it; the navigator receives the
 * container, which passes every callback on to the inner title and reports its content bounds.
 */
public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    /**
     * May be null. It is only added to the layout when it is also a View, but callbacks are
     * forwarded to it either way.
     */
    private IPagerTitleView mInnerPagerTitleView;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return mInnerPagerTitleView;
    }

    /** Puts the title inside this container, filling it, in place of the previous one. */
    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        // Passing the title that is already set returns early, so it is not removed and added
        // again.
        if (mInnerPagerTitleView == innerPagerTitleView) {
            return;
        }
        // The previous title is detached before the new one is stored. Passing null just removes
        // it and leaves nothing to forward to.
        if (mInnerPagerTitleView instanceof View) {
            removeView((View) mInnerPagerTitleView);
        }
        mInnerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View) {
            // Index 0 makes it the first child, drawn beneath any badge views already added.
            // MATCH_PARENT makes it fill the container.
            addView((View) innerPagerTitleView, 0,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public int getContentLeft() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            // An inner title that is a child of this container measures from the container's edge,
            // so adding getLeft() moves the value into the parent's coordinates. For example, a
            // container at 200 with an inner left of 30 gives 230.
            return getLeft() + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentLeft();
        }
        return getLeft();
    }

    @Override
    public int getContentTop() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            // The top and bottom are passed through as the inner title reports them, with no
            // getTop() added.
            return ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentTop();
        }
        // Without a measurable inner title, the container's own edges are used, in the parent's
        // coordinates.
        return getTop();
    }

    @Override
    public int getContentRight() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getLeft() + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentRight();
        }
        return getRight();
    }

    @Override
    public int getContentBottom() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentBottom();
        }
        return getBottom();
    }
}
