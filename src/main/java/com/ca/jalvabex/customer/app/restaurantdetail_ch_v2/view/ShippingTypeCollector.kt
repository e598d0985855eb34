/*
 * Serves as a flow collector of Int shipping types, rendering each emitted value on the activity
 * as it arrives.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.flow.FlowCollector

internal class ShippingTypeCollector(
    private val activity: ChRestaurantDetailActivity
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.renderShippingType(value)
    }
}
