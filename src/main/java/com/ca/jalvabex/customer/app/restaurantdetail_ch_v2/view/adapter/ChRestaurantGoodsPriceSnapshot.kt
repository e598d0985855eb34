/*
 * Holds the price data of one goods item as an immutable data class, so two snapshots with equal
 * fields compare equal; several fields and the top-left tag may be null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter

data class ChRestaurantGoodsPriceSnapshot(
    val currency: String?,
    val orderPrice: String,
    val displayDashPrice: String,
    val isDisplayEstimatedLabel: Boolean,
    val isUserVip: Boolean,
    val vipPrice: String?,
    val vipLimit: String?,
    val estimatedPrice: String?,
    val priceTitle: String?,
    val topLeftTag: ChRestaurantGoodsTagSnapshot?
)
