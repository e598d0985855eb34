/*
 * Suspends while piping dock data state through the chain below into a collector bound to this
 * activity.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

internal suspend fun ChRestaurantDetailActivity.observeDockVisibleState() {
  ChRestaurantDetailActivityFlashSaleTimeFlow(dockViewModel.dockDataState, this)
    .distinctUntilChanged()
    .transformLatest { this@observeDockVisibleState.emitSeckillCountDown(this, it) }
    .collect(ChRestaurantDetailActivitySeckillCountDownCollector(this))
}
