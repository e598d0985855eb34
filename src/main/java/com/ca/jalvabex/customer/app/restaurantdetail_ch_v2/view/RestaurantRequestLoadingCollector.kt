/*
 * Forwards each pageViewModel loading flag to renderRestaurantRequestLoading, the same renderer
 * InterfaceRequestLoadingCollector uses.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.flow.FlowCollector

internal class RestaurantRequestLoadingCollector(
    private val activity: ChRestaurantDetailActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.renderRestaurantRequestLoading(value)
    }
}
