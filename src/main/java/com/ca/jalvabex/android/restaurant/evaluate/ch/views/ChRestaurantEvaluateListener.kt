package com.ca.jalvabex.android.restaurant.evaluate.ch.views

/**
 * Paging callbacks of the restaurant review list: load the next page, or reload after an error.
 */
interface ChRestaurantEvaluateListener {
    fun loadMoreData()

    fun clickRefresh()
}
