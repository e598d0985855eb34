package com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view

/**
 * How far the search result page's app bar (with its banner) is open.
 */
enum class AppbarLayoutExpandStatus {
    EXPANDED,
    SLIDING,
    COLLAPSED
}
