package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

/**
 * Data of one shipping type tab title: whether it is the selected tab, the title, the
 * description under it and the tag shown beside it (all may carry html).
 */
data class RestaurantDetailDoubleShippingTypeMagicIndicatorItemTitleModule(
    val isSelected: Boolean,
    val title: String?,
    val desc: String?,
    val tagInfo: String?
)
