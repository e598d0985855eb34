package com.ca.jalvabex.customer.app.p_goods.group.widgets

import com.ca.jalvabex.customer.databinding.DailySpecialCardItemCompatLayoutBinding

/**
 * Compat card version of [DailySpecialItemAnimDelegate]: setProgress runs from 0 (the delegate's
 * start state) to 1; jumpToStartState puts every view back to progress 0.
 */
abstract class DailySpecialItemCompatAnimDelegate(protected val viewBinding: DailySpecialCardItemCompatLayoutBinding) {

    /**
     * Size of the goods image, in px. The goods layout is scaled around (imageSize, imageSize).
     */
    abstract fun getImageSize(): Int

    /** [getImageSize] as a Float, for the pivot and offset properties of the views. */
    protected val imageSize: Float
        @JvmName("imageSizeValue") get() = getImageSize().toFloat()

    /**
     * Scale of the goods image on the collapsed card relative to the expanded one: the image goes
     * from 56dp to 43dp.
     */
    protected val imageScale: Float = 43f / 56f

    abstract fun setProgress(progress: Float)

    abstract fun jumpToStartState()
}
