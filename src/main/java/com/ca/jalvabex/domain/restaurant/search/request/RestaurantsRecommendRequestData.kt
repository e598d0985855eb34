package com.ca.jalvabex.domain.restaurant.search.request

/**
 * 推荐搜索词: the scene asking and its code.
 */
data class RestaurantsRecommendRequestData(
    val scene: String?,
    val code: String?
)
