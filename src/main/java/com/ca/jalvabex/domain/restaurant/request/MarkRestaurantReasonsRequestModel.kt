package com.ca.jalvabex.domain.restaurant.request

/**
 * 标记不喜欢这家店: the restaurant, the reason chosen and whether the card was an ad.
 */
data class MarkRestaurantReasonsRequestModel(
    val restaurantId: String?,
    val reasonKey: String?,
    val category: Boolean?
)
