/*
 * Collects goodsViewModel.goodsPageState into a new RestaurantGoodsStateCollector, suspending
 * until the flow completes or the coroutine is cancelled.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

internal class GoodsPageStateObserver(
  private val fragment: GoodsListBaseFragment
) {

  suspend fun observe() {
    fragment.goodsViewModel.goodsPageState.collect(RestaurantGoodsStateCollector(fragment))
  }
}
