/*
 * Passes each non-null shipping type state to ShippingTypeCollector; null values are dropped
 * before reaching it.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.flow.filterNotNull

internal suspend fun ChRestaurantDetailActivity.observeShippingType() {
    shippingTypeViewModel.shippingTypeState
        .filterNotNull()
        .collect(
            collector = ShippingTypeCollector(this),
        )
}
