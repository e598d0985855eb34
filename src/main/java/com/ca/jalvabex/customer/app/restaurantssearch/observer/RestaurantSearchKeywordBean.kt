package com.ca.jalvabex.customer.app.restaurantssearch.observer

/**
 * A keyword passed between the restaurant search screens: the keyword, where it came from
 * (typed, history, recommended, spell check), the link to open instead of searching, and for an
 * associate result whether it is a restaurant.
 */
data class RestaurantSearchKeywordBean(
    val keyword: String? = null,
    val controlSearchSource: String? = null,
    val keywordSource: String? = null,
    val appLink: String? = null,
    val rTraceId: String? = null,
    val resultType: String? = null
)
