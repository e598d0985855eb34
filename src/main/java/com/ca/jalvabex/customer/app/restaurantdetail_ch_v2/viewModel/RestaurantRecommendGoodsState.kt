/*
 * Holds recommended goods: Idle before any result, then Success, whose bean may itself be null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRecommendGoodsBean

sealed interface RestaurantRecommendGoodsState {
    data object Idle : RestaurantRecommendGoodsState
    data class Success(
        val data: RestaurantRecommendGoodsBean?
    ) : RestaurantRecommendGoodsState
}
