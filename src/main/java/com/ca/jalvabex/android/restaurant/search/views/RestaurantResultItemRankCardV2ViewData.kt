package com.ca.jalvabex.android.restaurant.search.views

/**
 * V2 ranking card data.
 */
internal data class RestaurantResultItemRankCardV2ViewData(
    val listName: String?,   // eg: "Restaurant in Waterloo"
    val ranking: String?,     // eg: "2"
    val desc: String?,        // eg: "for Dinner"
    val alertLink: String?    // link
)
