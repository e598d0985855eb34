package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import ca.jalvabex.common.base.request.BaseRequest

/**
 * Request of the restaurant goods-coupon query.
 */
data class ProductCouponRequest(
    val restaurantId: String?,
    val shippingType: String?,
    val cartId: String?,
    val couponId: String?,
    val goodId: String?
) : BaseRequest()
