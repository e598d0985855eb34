package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets

import com.ca.jalvabex.model.coupon.Coupon

/**
 * Told when the user confirms the bottom bar: the chosen coupon, the chosen package's id, and
 * whether the coupon comes from that package.
 */
interface VoucherOrderSelectedBottomViewClickListener {
    fun onClickSureBtn(coupon: Coupon?, couponPackageId: String?, isPackageCoupons: Boolean?)
}
