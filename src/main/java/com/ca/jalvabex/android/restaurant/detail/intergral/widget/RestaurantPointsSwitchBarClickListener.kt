package com.ca.jalvabex.android.restaurant.detail.intergral.widget

/**
 * A tap on a tab of the points redeem switch bar.
 */
interface RestaurantPointsSwitchBarClickListener {
    fun onSwitchBarClick(index: Int, type: RestaurantPointsRedeemTitleType)
}
