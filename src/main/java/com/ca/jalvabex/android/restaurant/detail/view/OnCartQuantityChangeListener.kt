/*
 * Callback for add or reduce on a goods item, with its position and location array.
 */
package com.ca.jalvabex.android.restaurant.detail.view

import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * 加购、减购点击事件的回调
 */
interface OnCartQuantityChangeListener {
    fun onChange(data: GoodsDetailsBean, event: CartQuantityChangeEventType, position: Int, location: IntArray)
}
