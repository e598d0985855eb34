package com.library.kit.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.widget.FrameLayout;

import com.library.kit.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A title that is a plain container: its content is the whole view, and it keeps no selection
 * look of its own (callers use it as an empty slot that only gives the indicator a position).
 */
public class CommonPagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public int getContentLeft() {
        return getLeft();
    }

    @Override
    public int getContentTop() {
        return 0;
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentBottom() {
        return getHeight();
    }
}
