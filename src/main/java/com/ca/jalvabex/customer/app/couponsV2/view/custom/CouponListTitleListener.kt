/*
 * Callbacks the coupon list title bar fires for its three taps.
 */
package com.ca.jalvabex.customer.app.couponsV2.view.custom

interface CouponListTitleListener {
    fun onClickBack()

    fun onClickRule()

    fun onClickEnterCode()
}
