/*
 * Computes the large entrance image width as a fixed fraction of the screen width.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.utils

import ca.jalvabex.android.common.getScreenWidthPx

import com.ca.jalvabex.customer.base.FTApplication

/**
 * 入口计算相关逻辑类
 */
object EntranceViewUtil {

    /**
     * 入口大图宽度与屏幕宽度之比
     */
    private const val ENTRANCE_BIG_IMAGE_WIDTH_RADIO: Float = 0.135566f

    /**
     * Read once on first use; later changes to screen width are not picked up.
     */
    private val screenWidthPx by lazy {

        FTApplication.getApp().getScreenWidthPx
    }

    /**
     * 入口大图的宽度
     */
    fun getBigEntranceImageWidth(): Int {
        // Truncates toward zero; for example, 1080 px × 0.135566 ≈ 146.41 gives 146.
        return (screenWidthPx * ENTRANCE_BIG_IMAGE_WIDTH_RADIO).toInt()
    }
}
