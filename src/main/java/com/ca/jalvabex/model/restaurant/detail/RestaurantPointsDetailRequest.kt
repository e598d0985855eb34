/*
 * Request body for the store points queries. cartId and pursuitSessionId are set after
 * construction and stay out of equals and copy.
 */
package com.ca.jalvabex.model.restaurant.detail

import com.google.gson.annotations.SerializedName

/**
 * 查询店铺积分详情、积分兑换商品列表的请求
 */
data class RestaurantPointsDetailRequest(
    @SerializedName("restaurantId")
    val restaurantId: String?,
    @SerializedName("shippingType")
    val shippingType: String?
) {
    @SerializedName("cartId")
    var cartId: String? = null

    @SerializedName("pursuitSessionId")
    var pursuitSessionId: String? = null
}
