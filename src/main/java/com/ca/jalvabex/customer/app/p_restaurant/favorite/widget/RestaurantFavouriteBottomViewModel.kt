package com.ca.jalvabex.customer.app.p_restaurant.favorite.widget

/**
 * What the favourite list's bottom bar shows.
 *
 * @param needShowShadow whether the shadow above the bar is shown
 * @param selectAllMode whether the list is in edit mode; the bar is visible only then
 */
data class RestaurantFavouriteBottomViewModel(
    val needShowShadow: Boolean,
    val selectAllMode: Boolean
)
