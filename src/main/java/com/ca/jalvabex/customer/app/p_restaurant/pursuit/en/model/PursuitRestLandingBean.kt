package com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.model

import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.google.gson.annotations.SerializedName

/**
 * One page of the pursuit (追单) store landing list: the stores, the paging session, and the
 * deadline of the pursuit ([timestamp], seconds).
 */
data class PursuitRestLandingBean(
    @SerializedName("restaurantItems")
    val restaurantItems: List<RestaurantListItemBean?>? = null,
    @SerializedName("hasNext")
    val hasNext: Boolean? = null,
    @SerializedName("sessionId")
    val sessionId: String? = null,
    @SerializedName("timestamp")
    val timestamp: Long? = null
)
