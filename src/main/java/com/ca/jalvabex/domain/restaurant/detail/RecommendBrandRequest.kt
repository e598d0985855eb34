package com.ca.jalvabex.domain.restaurant.detail

import ca.jalvabex.common.base.request.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * 品牌推荐: the restaurant, how the order is received and the delivery address's position.
 */
data class RecommendBrandRequest(
    @SerializedName("id")
    val restaurantId: String?,
    @SerializedName("shipping_type")
    val shippingType: Int?,
    @SerializedName("address_lat")
    val deliveryAddressLat: Double?,
    @SerializedName("address_lng")
    val deliveryAddressLng: Double?
) : BaseRequest()
