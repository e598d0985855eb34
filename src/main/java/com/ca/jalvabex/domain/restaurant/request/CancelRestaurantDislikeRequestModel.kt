package com.ca.jalvabex.domain.restaurant.request

/**
 * 撤回不喜欢这家店: the restaurant and whether the card was an ad.
 */
data class CancelRestaurantDislikeRequestModel(
    val restaurantId: String?,
    val category: Boolean?
)
