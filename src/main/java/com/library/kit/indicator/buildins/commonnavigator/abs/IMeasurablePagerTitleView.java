package com.library.kit.indicator.buildins.commonnavigator.abs;

/**
 * A title that reports the bounds of its content, so an indicator can wrap the text rather than
 * the whole title. Left and right are in the parent's coordinates; top and bottom in the title's
 * own.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
