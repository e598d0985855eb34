package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets

/**
 * The restaurant card of the voucher detail page: logo, name, and time and distance on one line.
 */
data class VoucherDetailRestaurantCardViewModule(
    val restaurantName: String?,
    val restaurantPhoto: String?,
    val time: String?,
    val distance: String?
)
