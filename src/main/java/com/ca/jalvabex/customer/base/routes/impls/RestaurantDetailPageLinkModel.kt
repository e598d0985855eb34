/*
 * Holds a restaurant detail link's values: store, goods and trace identifiers, coupon data and
 * autoShowPoints. Every field except autoAdd is nullable.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.model.restaurant.detail.GoodsCouponInfoBean

data class RestaurantDetailPageLinkModel(
    val id: String?,
    val sn: String?,
    val goodId: String?,
    val shippingType: String?,
    val rTraceId: String?,
    val autoAdd: Boolean,
    val autoShowPoints : Int?,
    val goodsCouponInfo: GoodsCouponInfoBean?,
    val traceSource: String?
)
