package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets

/**
 * The price card of the voucher detail page. A non-blank promotion tag is shown instead of the
 * discount text.
 */
data class VoucherDetailPriceCardViewModule(
    val price: String?,
    val discount: String?,
    val dashPrice: String?,
    val packageCouponName: CharSequence?,
    val service: String?,
    val rule: String?,
    val promotionTag: String?
)
