package com.ca.jalvabex.customer.app.p_goods.group.widgets

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.customer.databinding.DailySpecialCardItemLayoutBinding

/**
 * Drives one daily special item card between its expanded and collapsed look. setProgress runs
 * from 0 (the delegate's start state) to 1; jumpToStartState puts every view back to progress 0.
 */
abstract class DailySpecialItemAnimDelegate(protected val viewBinding: DailySpecialCardItemLayoutBinding) {

    /**
     * Size of the goods image, in px. The goods layout is scaled around (imageSize, imageSize).
     */
    open fun getImageSize(): Int = dp2px(84)

    /** [getImageSize] as a Float, for the pivot and offset properties of the views. */
    protected val imageSize: Float
        @JvmName("imageSizeValue") get() = getImageSize().toFloat()

    /**
     * Scale of the goods image on the collapsed card, relative to the expanded one: the same
     * 43/56 ratio the compat card uses.
     */
    protected val imageScale: Float = 43f / 56f

    abstract fun setProgress(progress: Float)

    abstract fun jumpToStartState()
}
