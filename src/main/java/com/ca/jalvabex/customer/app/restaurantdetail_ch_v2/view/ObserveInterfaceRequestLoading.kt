package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.flow.dropWhile

/**
 * Collects interfaceRequestViewModel's flag; after its first true, false values are forwarded too.
 */
internal suspend fun ChRestaurantDetailActivity.observeInterfaceRequestLoading() {
    interfaceRequestViewModel.restaurantRequestLoading
        // Skip leading idle values until the first load starts.
        .dropWhile(predicate = ::isNotInterfaceLoading)
        .collect(
            collector = InterfaceRequestLoadingCollector(this),
        )
}
