package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRecommendGoodsBean

/**
 * Data of the recommended goods strip: whether the restaurant takes orders now and the
 * recommended goods.
 */
data class RestaurantRecommendGoodSideSlipViewModel(
    val couldCommitOrder: Boolean,
    val recommendGoodsBean: RestaurantRecommendGoodsBean?
)
