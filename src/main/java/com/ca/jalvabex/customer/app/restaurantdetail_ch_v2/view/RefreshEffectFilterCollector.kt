/*
 * Wraps a downstream collector, forwarding each refresh effect except None unchanged and in order.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.RestaurantRefreshEffect

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshEffectFilterCollector(
  private val collector: FlowCollector<RestaurantRefreshEffect>
) : FlowCollector<RestaurantRefreshEffect> {
  override suspend fun emit(value: RestaurantRefreshEffect) {
    // None is dropped by equality, and the source keeps being collected.
    if (value != RestaurantRefreshEffect.None) {
      collector.emit(value)
    }
  }
}
