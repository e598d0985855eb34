package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets

/**
 * The terms card of the voucher detail page: one line of explanation a row.
 */
data class VoucherDetailExplainCardViewModule(
    val explainList: List<String>?
)
