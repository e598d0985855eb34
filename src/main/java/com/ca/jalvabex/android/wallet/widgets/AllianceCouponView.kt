/*
 * Receives coupon countdown updates; the finish callback is optional.
 */
package com.ca.jalvabex.android.wallet.widgets

interface AllianceCouponView {
    fun updateCouponCountDown()

    fun couponCountDownFinish(){}
}
