package com.ca.jalvabex.model.restaurant.list

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * 店铺列表卡片上配送方式 / 时效标签的样式
 *
 * @param backgroundRes 标签背景
 * @param fontSize 文字大小（sp）
 * @param padding 左右内边距（dp）
 * @param fontColor 文字颜色
 */
data class RestaurantItemShippingTypeLabelModule(
    @DrawableRes val backgroundRes: Int,
    val fontSize: Float,
    val padding: Float,
    @ColorRes val fontColor: Int
) {
    /**
     * The label view reads the same values under these names.
     */
    @get:DrawableRes
    val bgDrawableRes: Int
        get() = backgroundRes

    val textSize: Float
        get() = fontSize

    @get:ColorRes
    val textColorRes: Int
        get() = fontColor
}
