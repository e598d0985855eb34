/*
 * Calls renderMiniShopCart on every emission; the Unit value is only a trigger, never read.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.flow.FlowCollector

internal class MiniShopCartRenderCollector(
    private val activity: ChRestaurantDetailActivity,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.renderMiniShopCart()
    }
}
