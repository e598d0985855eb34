/*
 * Filters None out of a source of refresh effects by wrapping each downstream collector in
 * RefreshEffectFilterCollector.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.RestaurantRefreshEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshEffectFilterFlow(
  private val source: Flow<RestaurantRefreshEffect>
) : Flow<RestaurantRefreshEffect> {
  override suspend fun collect(collector: FlowCollector<RestaurantRefreshEffect>) {
    // Each collect starts its own collection of the source.
    source.collect(RefreshEffectFilterCollector(collector))
  }
}
