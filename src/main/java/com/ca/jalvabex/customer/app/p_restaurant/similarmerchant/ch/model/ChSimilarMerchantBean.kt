package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.model

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantListBean
import com.google.gson.annotations.SerializedName

/**
 * Response of the similar merchant query: the merchant the user came from and one page of
 * similar merchants.
 */
data class ChSimilarMerchantBean(
    @SerializedName("origin")
    val origin: MiniRestaurantItemBean? = null,
    @SerializedName("restaurantList")
    val restaurantList: MiniRestaurantListBean? = null
)
