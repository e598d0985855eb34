/*
 * Collects the dock view model's dock data while the calling coroutine runs, skipping null values
 * and passing each remaining value to renderDock.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.flow.filterNotNull

internal suspend fun ChRestaurantDetailActivity.observeDockData() {
    dockViewModel.dockDataState
        .filterNotNull()
        .collect { dockData ->
            renderDock(dockData)
        }
}
