/*
 * Collects addGoodsViewModel.loadingEffect into a new LoadingEffectCollector, suspending until the
 * flow completes or the coroutine is cancelled.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

internal class LoadingEffectObserver(
  private val fragment: GoodsListBaseFragment,
) {

  suspend fun observe() {
    fragment.addGoodsViewModel.loadingEffect.collect(LoadingEffectCollector(fragment))
  }
}
