/*
 * Maps each source value to a pair of the fixed shipping type and the value as Long?.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShippingFlowMap(
  private val source: Flow<Any?>,
  private val shippingType: Int
) : Flow<Pair<Int, Long?>> {
  override suspend fun collect(collector: FlowCollector<Pair<Int, Long?>>) {
    // A non-null value that is not a Long makes the cast throw.
    source.collect(ShippingPairCollector(collector, shippingType))
  }
}
