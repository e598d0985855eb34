package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.widgets

/**
 * Clicks on the English restaurant search bar.
 */
interface EnRestaurantsSearchSearchListener {
    fun onSearchBackClick()

    /** The keyword box was tapped while it shows a search result. */
    fun onSearchInfoClick()

    /** The search key or button was pressed. */
    fun onEditTextSearchClick()

    /** The clear icon was tapped. */
    fun onCloseClick()
}
