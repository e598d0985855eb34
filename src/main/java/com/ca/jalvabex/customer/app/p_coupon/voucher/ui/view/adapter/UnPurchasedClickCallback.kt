package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.adapter

/**
 * Told when a coupon inside a voucher package is tapped: whether it becomes selected, and its
 * position in the package's coupon list.
 */
interface UnPurchasedClickCallback {
    fun onClickItemView(isSelected: Boolean, position: Int)
}
