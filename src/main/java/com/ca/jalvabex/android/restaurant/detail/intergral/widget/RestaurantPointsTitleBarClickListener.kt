package com.ca.jalvabex.android.restaurant.detail.intergral.widget

/**
 * Clicks on the title bar of the restaurant points page: back and the rules entry.
 */
interface RestaurantPointsTitleBarClickListener {
    fun onBack()

    fun onRuleClick()
}
