/*
 * Carries the identifiers used to open a restaurant detail page; shippingType defaults to 1 when
 * omitted.
 */
package com.ca.jalvabex.model.restaurant.detail

data class RestaurantDetailTransferModel(
    val restaurantId: String?,
    val goodId: String?,
    val sessionId: String?,
    val shippingType: Int = 1,
    val sn: String?,
    val rTraceId: String?,
    val gTraceId: String?,
    val cartId: String?,    // 购物车ID
    val goodsCouponInfo: GoodsCouponInfoBean?,
)
