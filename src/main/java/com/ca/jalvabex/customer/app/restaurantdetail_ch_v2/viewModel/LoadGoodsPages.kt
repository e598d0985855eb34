/*
 * Adds a suspend entry point on RestaurantGoodsViewModel that forwards the categories and transfer
 * model unchanged to requestGoodsPages.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailTransferModel

suspend fun RestaurantGoodsViewModel.loadGoodsPages(
    categories: List<GoodsCategoryBean>,
    transferModel: RestaurantDetailTransferModel
) {
    requestGoodsPages(categories, transferModel)
}
