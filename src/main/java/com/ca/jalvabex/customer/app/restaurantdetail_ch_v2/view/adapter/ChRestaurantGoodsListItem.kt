/*
 * Pairs a goods row's bean with its snapshot, and data-class equality compares both parts
 * together.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean

data class ChRestaurantGoodsListItem(
    val data: GoodsListViewTypeBean,
    val snapshot: ChRestaurantGoodsListSnapshot
)
