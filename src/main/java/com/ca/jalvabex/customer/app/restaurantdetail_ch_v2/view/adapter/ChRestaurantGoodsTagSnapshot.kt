/*
 * Holds a title and type, both nullable, used as the price snapshot's top-left tag.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter

data class ChRestaurantGoodsTagSnapshot(
    val title: String?,
    val tagType: String?
)
