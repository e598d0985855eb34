package com.library.kit.indicator.abs;

/**
 * What a {@link com.library.kit.indicator.MagicIndicator} shows: it receives the pager's scroll
 * and selection events and is told when it is attached to or detached from the indicator.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** Rebuilds the navigator from its data. */
    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
