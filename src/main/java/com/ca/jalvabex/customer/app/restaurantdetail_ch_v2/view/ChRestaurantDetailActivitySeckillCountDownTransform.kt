/*
 * Expands one pair into the countdown flow built from its second value, tagging each emitted time
 * with the pair's shipping type.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal suspend fun ChRestaurantDetailActivity.emitSeckillCountDown(
    collector: FlowCollector<Pair<Int, Long?>>,
    value: Pair<Int, Long?>,
) {
    // This call suspends until the countdown flow completes.
    collector.emitAll(
        flow = createSeckillCountDownFlow(
            value.second,
        ).map { remainTime ->
            value.first to remainTime
        },
    )
}
