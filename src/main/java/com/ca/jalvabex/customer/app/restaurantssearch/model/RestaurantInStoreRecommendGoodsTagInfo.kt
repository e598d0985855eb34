package com.ca.jalvabex.customer.app.restaurantssearch.model

import com.google.gson.annotations.SerializedName

/**
 * A recommended dish of a dine-in store (RestaurantInStoreRecommendGoodsTagView): its name and how
 * many users liked it, both shown as text.
 */
data class RestaurantInStoreRecommendGoodsTagInfo(
    @SerializedName("recommendGoodsName")
    val recommendGoodsName: String? = null,
    @SerializedName("recommendGoodsLikedCount")
    val recommendGoodsLikedCount: String? = null
)
