/*
 * Groups recommended goods entries under one title; equality compares the title and each list
 * element in order.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter

data class ChRestaurantRecommendGoodsSnapshot(
    val title: String,
    val goods: List<ChRestaurantRecommendGoodsItemSnapshot>
)
