/*
 * Exposes a discount flow as a flow of (shipping type, flash sale end time) pairs by wrapping each
 * downstream collector in the adapter collector.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChRestaurantDetailActivityFlashSaleTimeFlow(
    private val flow: Flow<ChRestaurantDetailDiscountBean?>,
    private val activity: ChRestaurantDetailActivity,
) : Flow<Pair<Int, Long?>> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, Long?>>) {
        // Each collection subscribes to the upstream flow anew, with its own adapter.
        flow.collect(
            collector = ChRestaurantDetailActivityFlashSaleTimeCollector(
                collector = collector,
                activity = activity,
            ),
        )
    }
}
