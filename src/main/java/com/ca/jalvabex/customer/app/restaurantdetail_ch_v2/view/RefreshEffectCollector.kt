/*
 * Terminal collector that turns each refresh effect into a call on the detail activity.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.RestaurantRefreshEffect

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshEffectCollector(
  private val activity: ChRestaurantDetailActivity
) : FlowCollector<RestaurantRefreshEffect> {
  override suspend fun emit(value: RestaurantRefreshEffect) {
    // The value itself is not passed on.
    activity.consumeRestaurantRefreshEffect()
  }
}
