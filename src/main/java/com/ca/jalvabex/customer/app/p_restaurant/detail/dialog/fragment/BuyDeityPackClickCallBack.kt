package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment

import com.ca.jalvabex.customer.app.p_coupon.deitypack.ktx.DeityPackDelegateCallBack

/**
 * A deity pack bought from the restaurant discounts dialog has been paid: the dialog's pay-success
 * callback runs, as after a voucher bought from the voucher detail page, so that the restaurant
 * page reloads its coupons.
 */
class BuyDeityPackClickCallBack(private val fragment: RestaurantDiscountsDialogFragment) : DeityPackDelegateCallBack() {

    override fun onPaySuccessCallBack() {
        fragment.voucherPaySuccessCallback?.invoke()
    }
}
