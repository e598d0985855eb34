package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.widgets

/**
 * Taps on the list page's search bar.
 */
interface EnRestaurantsListSearchListener {
    fun onSearchBackClick()

    fun onSearchInfoClick()
}
