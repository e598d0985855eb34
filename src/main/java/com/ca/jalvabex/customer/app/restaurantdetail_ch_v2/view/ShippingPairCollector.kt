package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.flow.FlowCollector

// Pairs every emitted value with the shipping type before passing it on.
internal class ShippingPairCollector<T>(
  private val collector: FlowCollector<Pair<Int, Long?>>,
  private val shippingType: Int
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Each value must be a Long or null; any other type throws ClassCastException here.
    collector.emit(Pair(shippingType, value as Long?))
  }
}
