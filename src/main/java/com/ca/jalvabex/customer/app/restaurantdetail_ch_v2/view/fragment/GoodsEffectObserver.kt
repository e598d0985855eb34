/*
 * Collects goodsViewModel.goodsEffect into a new RestaurantGoodsEffectCollector, suspending until
 * the flow completes or the coroutine is cancelled.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

internal class GoodsEffectObserver(
  private val fragment: GoodsListBaseFragment
) {

  suspend fun observe() {
    fragment.goodsViewModel.goodsEffect.collect(RestaurantGoodsEffectCollector(fragment))
  }
}
