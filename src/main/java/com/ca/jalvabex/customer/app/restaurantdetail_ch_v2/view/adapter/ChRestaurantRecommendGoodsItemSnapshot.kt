/*
 * Holds one recommended goods entry by its id, with a count and an estimated-display flag.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter

data class ChRestaurantRecommendGoodsItemSnapshot(
    val goodsId: String,
    val count: Int,
    val isShowEstimated: Boolean
)
