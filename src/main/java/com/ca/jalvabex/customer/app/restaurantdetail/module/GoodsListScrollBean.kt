package com.ca.jalvabex.customer.app.restaurantdetail.module

/**
 * Scroll state of the goods list: first visible row and the list's vertical scroll offset.
 */
data class GoodsListScrollBean(
    val firstViewAdapterPosition: Int,
    val verticalOffset: Int
)
