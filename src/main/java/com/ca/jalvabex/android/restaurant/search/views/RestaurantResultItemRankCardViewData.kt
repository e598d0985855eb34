package com.ca.jalvabex.android.restaurant.search.views

/**
 * Ranking card data; the card shows only when all three texts are non-blank.
 */
internal data class RestaurantResultItemRankCardViewData(
    val listName: String?,   // eg: "Restaurant in Waterloo"
    val ranking: String?,     // eg: "2"
    val desc: String?         // eg: "for Dinner"
)
