/*
 * Computes a view height in pixels from the device screen width, less a margin, times an image
 * ratio.
 */
package com.jalvabex.utils.ads

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

object MarketingAdsUtil {

    /**
     * 图片比例
     */
    const val RATIO: Double = 0.1965811966

    private val displayMetrics: DisplayMetrics by lazy {
        return@lazy Resources.getSystem().displayMetrics
    }

    /**
     * 计算控件高度
     */
    fun calculateHeightRatio(context: Context, ratio: Double = RATIO, margin: Int): Int {
        val width = displayMetrics.widthPixels
        // Example: width 1080 and margin 60 give 1020 × RATIO = 200.51, which toInt truncates to
        // 200.
        return ((width - margin) * ratio).toInt()
    }
}
