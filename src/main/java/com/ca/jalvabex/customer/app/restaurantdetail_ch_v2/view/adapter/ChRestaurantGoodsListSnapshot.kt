/*
 * Holds a row's key and its nullable display values, and data-class equality compares every field,
 * so a change in any one makes two snapshots unequal.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter

data class ChRestaurantGoodsListSnapshot(
    val itemKey: String,
    val count: Int?,
    val isShowEstimated: Boolean?,
    val recommend: ChRestaurantRecommendGoodsSnapshot?,
    val isProductCouponEnabled: Boolean?,
    val priceContent: ChRestaurantGoodsPriceSnapshot?,
    val topLeftTag: ChRestaurantGoodsTagSnapshot?
)
