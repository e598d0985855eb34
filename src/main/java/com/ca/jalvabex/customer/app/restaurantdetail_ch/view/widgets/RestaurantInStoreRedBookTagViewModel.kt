package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

/**
 * Data of [RestaurantInStoreRedBookTagView]: [tagCode] picks the icon (red book or Google),
 * [tagValue] is the text next to it.
 */
data class RestaurantInStoreRedBookTagViewModel(
    val tagCode: String,
    val tagValue: String?
)
