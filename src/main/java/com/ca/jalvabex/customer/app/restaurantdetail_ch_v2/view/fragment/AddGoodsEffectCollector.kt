/*
 * Forwards each add-goods effect to the fragment's addGoodsEffectConsumer, passing a callback that
 * always returns false.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.AddGoodsEffect
import kotlinx.coroutines.flow.FlowCollector

internal class AddGoodsEffectCollector(
  private val fragment: GoodsListBaseFragment,
) : FlowCollector<AddGoodsEffect> {

  override suspend fun emit(value: AddGoodsEffect) {
    fragment.addGoodsEffectConsumer.consume(value) {
      false
    }
  }
}
