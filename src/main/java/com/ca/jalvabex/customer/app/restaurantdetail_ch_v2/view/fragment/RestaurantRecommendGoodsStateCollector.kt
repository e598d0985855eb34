/*
 * Binds recommended goods to the fragment on Success; Idle is a single object matched by equality
 * and ignored, so the view is left unchanged.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantRecommendGoodsState
import kotlinx.coroutines.flow.FlowCollector

internal class RestaurantRecommendGoodsStateCollector(
  private val fragment: GoodsListBaseFragment
) :
  FlowCollector<RestaurantRecommendGoodsState> {

  override suspend fun emit(value: RestaurantRecommendGoodsState) {
    when (value) {
      RestaurantRecommendGoodsState.Idle -> {
        // ignore
      }
      is RestaurantRecommendGoodsState.Success -> {
        fragment.bindRecommendGoodsView(value.data)
      }
    }
  }
}
