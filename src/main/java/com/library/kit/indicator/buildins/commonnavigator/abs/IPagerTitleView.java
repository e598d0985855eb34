package com.library.kit.indicator.buildins.commonnavigator.abs;

/**
 * One title of a {@link com.library.kit.indicator.buildins.commonnavigator.CommonNavigator}.
 * Selection callbacks come when the selected page changes; enter and leave come while the pager
 * moves, with how far (0 to 1) this title has become or stopped being the current one.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
