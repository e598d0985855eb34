/*
 * Runs the recommend-goods query and emits its result wrapped in Success to _recommendGoodsState;
 * if the query throws, nothing is emitted.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailTransferModel

suspend fun RestaurantGoodsViewModel.loadRecommendGoods(transferModel: RestaurantDetailTransferModel) {
    _recommendGoodsState.emit(
        RestaurantRecommendGoodsState.Success(
            queryRecommendGoods(transferModel)
        )
    )
}
