/*
 * Callback that receives the new shipping type as an Int.
 */
package com.ca.jalvabex.android.restaurant.detail.view

/**
 * 配送方式发生改变的回调事件
 */
interface OnShippingTypeChangeListener {
    fun onChangedShippingType(newShippingType: Int)
}
