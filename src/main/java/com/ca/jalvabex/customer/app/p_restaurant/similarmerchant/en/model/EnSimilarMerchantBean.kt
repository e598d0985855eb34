package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.model

import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.google.gson.annotations.SerializedName

/**
 * Response of the English similar merchant query: the merchant the user came from and one page
 * of similar merchants.
 */
data class EnSimilarMerchantBean(
    @SerializedName("origin")
    val origin: RestaurantListItemBean? = null,
    @SerializedName("restaurantList")
    val restaurantList: List<RestaurantListItemBean?>? = null,
    @SerializedName("sessionId")
    val sessionId: String? = null,
    @SerializedName("hasNext")
    val hasNext: Boolean? = null
)
