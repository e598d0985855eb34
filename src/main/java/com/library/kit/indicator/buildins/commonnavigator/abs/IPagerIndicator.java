package com.library.kit.indicator.buildins.commonnavigator.abs;

import com.library.kit.indicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The marker under (or behind) the titles. It gets the titles' positions after each layout and
 * follows the pager events.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
