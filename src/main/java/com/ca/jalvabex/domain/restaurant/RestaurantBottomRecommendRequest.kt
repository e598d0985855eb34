package com.ca.jalvabex.domain.restaurant

/**
 * 店铺底部推荐: the restaurant whose detail page shows the recommendations and its shipping type.
 */
data class RestaurantBottomRecommendRequest(
    val restaurantId: String?,
    val shippingType: Int?
)
