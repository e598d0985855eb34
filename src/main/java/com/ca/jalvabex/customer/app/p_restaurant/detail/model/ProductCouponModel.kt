package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import com.google.gson.annotations.SerializedName

/**
 * Response of the restaurant goods-coupon query.
 */
data class ProductCouponModel(
    @SerializedName("list")
    val list: List<ProductCouponBean>?
)
