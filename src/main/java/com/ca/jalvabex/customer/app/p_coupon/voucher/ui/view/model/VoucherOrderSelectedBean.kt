package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model

/**
 * The rows of the order voucher page: the voucher packages on offer (with their title row) and
 * the coupons that can be used (with theirs).
 */
data class VoucherOrderSelectedBean(
    val voucherOrderPackagesList: List<VoucherOrderSelectedUIModuleBean>,
    val voucherOrderCouponsList: List<VoucherOrderSelectedUIModuleBean>
)
