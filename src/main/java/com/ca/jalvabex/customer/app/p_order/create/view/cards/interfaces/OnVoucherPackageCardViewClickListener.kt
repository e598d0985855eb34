package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

import com.ca.jalvabex.model.coupon.Coupon

/**
 * The voucher package of the order page was ticked or unticked; selectCoupon is the coupon the
 * package brings (null when it brings none).
 */
interface OnVoucherPackageCardViewClickListener {
    fun onVoucherPackageSelect(isSelected: Boolean, voucherPackageId: String?, selectCoupon: Coupon?)
}
