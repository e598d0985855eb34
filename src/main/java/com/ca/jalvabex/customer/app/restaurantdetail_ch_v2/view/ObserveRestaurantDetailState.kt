/*
 * Collects the page view model's restaurant detail state, drops null values and renders each
 * remaining state on the activity, suspending the caller while collection runs.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.flow.filterNotNull

internal suspend fun ChRestaurantDetailActivity.observeRestaurantDetailState() {
    pageViewModel.restaurantDetailState
        .filterNotNull()
        .collect { restaurantState ->
            renderRestaurantState(restaurantState)
        }
}
