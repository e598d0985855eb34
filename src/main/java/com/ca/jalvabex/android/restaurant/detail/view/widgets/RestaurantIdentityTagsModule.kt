package com.ca.jalvabex.android.restaurant.detail.view.widgets

/**
 * The identity tags of a restaurant header, in display order.
 */
data class RestaurantIdentityTagsModule(
    val tags: List<IdentityTagsInfo>?
)
