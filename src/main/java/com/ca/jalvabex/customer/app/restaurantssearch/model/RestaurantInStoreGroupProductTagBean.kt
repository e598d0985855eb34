package com.ca.jalvabex.customer.app.restaurantssearch.model

import com.google.gson.annotations.SerializedName

/**
 * A group-buy product of a dine-in store (RestaurantInStoreGroupTagView): its type label
 * [productTypeDesc], [price], [discount] (shown only when not blank) and [productName].
 */
data class RestaurantInStoreGroupProductTagBean(
    @SerializedName("productTypeDesc")
    val productTypeDesc: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("discount")
    val discount: String? = null,
    @SerializedName("productName")
    val productName: String? = null
)
