/*
 * Callback for a finished VIP purchase and for closing the coupon dialog.
 */
package com.ca.jalvabex.customer.app.p_restaurant.vip.view

interface OnBuyVipListener {
    fun onBuyVipSuccess()
    fun onCloseCouponDialog()
}
