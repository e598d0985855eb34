/*
 * Collects goodsViewModel.recommendGoodsState into a new RestaurantRecommendGoodsStateCollector,
 * suspending until the flow completes or the coroutine is cancelled.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

internal class RecommendGoodsStateObserver(
  private val fragment: GoodsListBaseFragment
) {

  suspend fun observe() {
    fragment.goodsViewModel.recommendGoodsState.collect(
      RestaurantRecommendGoodsStateCollector(
        fragment
      )
    )
  }
}
