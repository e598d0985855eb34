package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

/**
 * Data of one review type tab title: the title (with its rating) and whether it is the selected
 * tab.
 */
data class RestaurantReviewMagicTitleViewModel(
    val title: String?,
    val isSelected: Boolean
)
