package com.ca.jalvabex.customer.app.p_coupon.deitypack.ktx

import android.app.Activity

import com.ca.jalvabex.domain.coupon.request.CouponPurchaseRequest

/**
 * Buying a deity pack: the purchase is placed and its payment page shown from [activity].
 */
interface DeityPackInterface {

    fun queryCouponPurchase(activity: Activity, couponPurchaseRequest: CouponPurchaseRequest)
}
