package com.ca.jalvabex.android.restaurant.search.adapter

/**
 * The page a recommendation feed is shown on; it picks the tracking events of the feed.
 */
enum class RecommendSource {
    USER_CENTER,
    ORDER_DETAIL,
    MAX_SHOPPING_CART
}
