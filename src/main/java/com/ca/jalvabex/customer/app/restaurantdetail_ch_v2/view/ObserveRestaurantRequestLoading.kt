package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.flow.dropWhile

/**
 * After the first true value, every later value, false included, is forwarded.
 */
internal suspend fun ChRestaurantDetailActivity.observeRestaurantRequestLoading() {
    pageViewModel.restaurantRequestLoading
        // Skip leading idle values until the first load starts.
        .dropWhile(predicate = ::isNotLoading)
        .collect(
            collector = RestaurantRequestLoadingCollector(this),
        )
}
