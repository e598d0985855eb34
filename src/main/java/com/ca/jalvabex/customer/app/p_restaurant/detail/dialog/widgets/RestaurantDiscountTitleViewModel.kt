package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.widgets

import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.RestaurantDiscountsDialogDirection

/**
 * One tab of the discounts dialog: whether it starts selected, its title, the tag shown beside it
 * (e.g. the largest voucher discount) and the section it scrolls to.
 */
data class RestaurantDiscountTitleViewModel(
    val isSelected: Boolean,
    val title: String?,
    val tag: String?,
    val type: RestaurantDiscountsDialogDirection
)
