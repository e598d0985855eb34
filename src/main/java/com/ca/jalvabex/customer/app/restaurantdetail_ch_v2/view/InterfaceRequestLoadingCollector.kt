/*
 * Passes each interface loading flag, after leading false values are dropped, to the activity's
 * restaurant loading renderer.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.flow.FlowCollector

internal class InterfaceRequestLoadingCollector(
    private val activity: ChRestaurantDetailActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.renderRestaurantRequestLoading(value)
    }
}
