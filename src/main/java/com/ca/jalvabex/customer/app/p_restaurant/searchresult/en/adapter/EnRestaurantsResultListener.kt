package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter

/**
 * Clicks in the English search result list.
 */
interface EnRestaurantsResultListener {
    /** The empty result's "reset filter" button was tapped. */
    fun onResetFilterButtonClick()
}
