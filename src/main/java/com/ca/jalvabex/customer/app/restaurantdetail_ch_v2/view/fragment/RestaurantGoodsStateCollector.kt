/*
 * Maps each goods page state to a fragment update: category data binds the category view, the
 * first page goes through onLoadPageGoodsListComplete, and Idle changes nothing.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantGoodsState
import kotlinx.coroutines.flow.FlowCollector

internal class RestaurantGoodsStateCollector(
  private val fragment: GoodsListBaseFragment,
) : FlowCollector<RestaurantGoodsState> {

  override suspend fun emit(value: RestaurantGoodsState) {
    when (value) {
      is RestaurantGoodsState.Idle -> {
        // do nothing
      }
      is RestaurantGoodsState.CategoryListSuccess -> {
        fragment.bindCategoryView(value.data)
      }
      is RestaurantGoodsState.FirstPageGoodsListSuccess -> {
        fragment.onLoadPageGoodsListComplete(value.list)
      }
      is RestaurantGoodsState.RemainPageGoodsListSuccess -> {
        // Later pages are appended to the existing list instead of replacing it, then the same
        // page is handed to coupon exchange and then to automatic purchase handling, in that
        // order.
        fragment.viewBinding.vGoodsList.appendPage(value.list)

        fragment.autoExchangeGoodsCoupon(value.list)
        fragment.handleAutomaticPurchaseGoods(value.list)
      }
    }
  }
}
