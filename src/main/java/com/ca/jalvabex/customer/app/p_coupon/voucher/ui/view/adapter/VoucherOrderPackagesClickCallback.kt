package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.adapter

/**
 * Told when a voucher package row is tapped: whether it becomes selected, and its position in the
 * packages adapter.
 */
interface VoucherOrderPackagesClickCallback {
    fun onClickPackage(isSelected: Boolean, position: Int)
}
