package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment

/**
 * The sections of the restaurant discounts dialog a tab scrolls to: coupons, vouchers and packs,
 * and activity discounts.
 */
enum class RestaurantDiscountsDialogDirection {
    DISCOUNT,
    VOUCHER_OR_PACK,
    ACTIVITY
}
