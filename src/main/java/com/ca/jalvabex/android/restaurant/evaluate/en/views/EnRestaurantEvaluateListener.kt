package com.ca.jalvabex.android.restaurant.evaluate.en.views

/**
 * Paging callbacks of the restaurant review list: load the next page, or reload after an error.
 */
interface EnRestaurantEvaluateListener {
    fun loadMoreData()

    fun clickRefresh()
}
