package com.ca.jalvabex.android.restaurant.detail.intergral.widget

/**
 * One tab of the points redeem switch bar: its title and which list it scrolls to.
 */
data class RestaurantPointsRedeemTitleViewModel(
    val title: String?,
    val type: RestaurantPointsRedeemTitleType
)
