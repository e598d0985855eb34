package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets

/**
 * The coupon card at the top of the voucher detail page: the restaurant, the package line built
 * from title, face value and quantity, and the discount note.
 */
data class VoucherDetailCouponsCardViewModule(
    val restaurantName: String?,
    val restaurantPhoto: String?,
    val packageTitle: String?,
    val fixed: String?,
    val quantity: String?,
    val discountInfo: String?
)
