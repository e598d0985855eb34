/*
 * Adds a size change to the colour-transition title, driven by the same scroll callbacks. onEnter
 * grows the title from the minimum scale towards 1, and onLeave shrinks it from 1 towards the
 * minimum. Each does this after the parent class has applied its own change. Both axes get the
 * same scale, so the title keeps its proportions.
 */
package com.library.kit.indicator.ext.titles;

import android.content.Context;

import com.library.kit.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A colour-transition title that also grows to full size as it becomes current and shrinks to
 * minScale as it stops being current.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * The scale of a title that is fully away. setMinScale accepts any value.
     */
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear from mMinScale at enterPercent 0 to 1 at enterPercent 1. For example, 0.75 with
        // enterPercent 0.4 gives 0.75 + 0.25 × 0.4 = 0.85.
        float scale = mMinScale + (1.0f - mMinScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Runs the other way: leavePercent 0.4 gives 1 - 0.25 × 0.4 = 0.9.
        float scale = 1.0f + (mMinScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
