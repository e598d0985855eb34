package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.adapter

import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.PackagesModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.VoucherSharingDescBean
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.coupon.VoucherPackagesBean

/**
 * Clicks in the voucher part of the restaurant discounts dialog.
 */
interface VoucherCouponsClickCallback {
    /** A voucher pack was tapped; it opens the pack's detail page. */
    fun onPackageItemClick(packagesModel: VoucherPackagesBean?)

    /** Buy was tapped on a deity pack. */
    fun onPuyDeityPackClick(packagesModel: PackagesModel)

    /** A point recharge coupon was tapped. */
    fun onPointRechargeCouponClick(storeOffersBean: StoreOffersBean)

    /** The explanation icon of a voucher title was tapped. */
    fun showExplainDialog(voucherSharingDesc: VoucherSharingDescBean)

    /** Receive was tapped on a receivable voucher. */
    fun onVoucherReceiveClick(coupon: Coupon)
}
