/*
 * Turns the store card's scroll offset into two alphas, so the title and the tab are never visible
 * together.
 */
@file:JvmName("RestaurantTitleContentAlphaKt")

package com.ca.jalvabex.android.restaurant.detail.view.widgets

import kotlin.ranges.coerceIn

/**
 * 店铺标题、配送 tab 的透明度
 * 前半段标题逐渐消失，后半段配送 tab 逐渐显示
 * */
fun calculateRestaurantTitleContentAlpha(
    verticalOffsetPx: Int,// 店铺卡片滚动偏移量
    transitionHeightPx: Int
): RestaurantTitleContentAlpha {
    if (transitionHeightPx <= 0) return RestaurantTitleContentAlpha(1f, 0f)
    // Example: height 200 and offset 150 give ratio 0.75, so status is 0 and tab is 0.5.
    val ratio = (verticalOffsetPx.coerceIn(0, transitionHeightPx)).toFloat() / transitionHeightPx
    val status = (1f - ratio * 2f).coerceIn(0f, 1f)
    val tab = ((ratio - 0.5f) * 2f).coerceIn(0f, 1f)
    return RestaurantTitleContentAlpha(status, tab)
}
