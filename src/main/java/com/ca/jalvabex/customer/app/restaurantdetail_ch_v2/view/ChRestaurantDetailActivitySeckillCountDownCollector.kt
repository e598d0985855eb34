/*
 * Passes each (shipping type, remaining time) pair to the page view model's seckill countdown
 * update.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.flow.FlowCollector

internal class ChRestaurantDetailActivitySeckillCountDownCollector(
    private val activity: ChRestaurantDetailActivity,
) : FlowCollector<Pair<Int, Long?>> {

    override suspend fun emit(value: Pair<Int, Long?>) {
        // A null remaining time is forwarded as is.
        val (shippingType, remainTime) = value
        activity.pageViewModel.updateSeckillCountDown(shippingType, remainTime)
    }
}
