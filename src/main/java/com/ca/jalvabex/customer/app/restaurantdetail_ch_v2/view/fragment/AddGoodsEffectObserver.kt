/*
 * Collects addGoodsViewModel.addGoodsEffect into a new AddGoodsEffectCollector, suspending until
 * the flow completes or the coroutine is cancelled.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

internal class AddGoodsEffectObserver(
  private val fragment: GoodsListBaseFragment,
) {

  suspend fun observe() {
    fragment.addGoodsViewModel.addGoodsEffect.collect(AddGoodsEffectCollector(fragment))
  }
}
