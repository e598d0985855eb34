package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.widgets

import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.RestaurantDiscountsDialogDirection

/**
 * Tab clicks of the discounts dialog's indicator.
 */
interface RestaurantDiscountsMagicIndicatorListener {
    fun onSwitchBarClick(direction: RestaurantDiscountsDialogDirection)
}
