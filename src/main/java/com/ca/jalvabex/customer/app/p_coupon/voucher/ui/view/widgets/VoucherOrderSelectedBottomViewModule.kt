package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets

import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.coupon.VoucherPackagesBean

/**
 * What the bottom bar of the order voucher page shows: the chosen package and coupon, whether any
 * coupon row exists, and whether the chosen coupon comes from a package.
 */
data class VoucherOrderSelectedBottomViewModule(
    val selectedPackageBean: VoucherPackagesBean?,
    val selectedCouponBean: Coupon?,
    val isHaveCoupons: Boolean,
    val isSelectedCouponFromPackage: Boolean
)
