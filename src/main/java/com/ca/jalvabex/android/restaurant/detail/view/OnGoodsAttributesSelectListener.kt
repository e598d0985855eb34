/*
 * Callback when a goods item's attributes are chosen, with its position and location.
 */
package com.ca.jalvabex.android.restaurant.detail.view

import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * 商品属性选择事件回调
 */
interface OnGoodsAttributesSelectListener {
    fun onSelectGoodsAttributes(data: GoodsDetailsBean, position: Int, location: IntArray)
}
