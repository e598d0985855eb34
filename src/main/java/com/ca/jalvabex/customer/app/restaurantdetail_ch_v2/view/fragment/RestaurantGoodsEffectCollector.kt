/*
 * Turns restaurant goods effects into fragment calls; only ShowExchangeGoodsDialog is handled,
 * opening the exchange dialog with the effect's goods list and coupon id.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantGoodsEffect
import kotlinx.coroutines.flow.FlowCollector

internal class RestaurantGoodsEffectCollector(
  private val fragment: GoodsListBaseFragment,
) :
  FlowCollector<RestaurantGoodsEffect> {

  override suspend fun emit(value: RestaurantGoodsEffect) {
    when (value) {
      is RestaurantGoodsEffect.ShowExchangeGoodsDialog -> {
        fragment.showExchangeGoodsDialog(value.goodsList, value.couponId)
      }
    }
  }

}
