package com.ca.jalvabex.customer.app.p_coupon.deitypack.ktx

/**
 * Told by [DeityPackManager] when the deity pack bought through it has been paid for, so that the
 * page can reload its coupons and deity pack.
 */
abstract class DeityPackDelegateCallBack {

    /**
     * The purchase's payment succeeded; called before the payment page closes.
     */
    abstract fun onPaySuccessCallBack()
}
