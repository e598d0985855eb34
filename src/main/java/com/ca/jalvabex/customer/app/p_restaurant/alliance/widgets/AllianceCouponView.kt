/*
 * Contract for coupon views that refresh a countdown; the finish callback is optional.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.widgets

interface AllianceCouponView {

    /**
     * 更新倒计时
     */
    fun updateCouponCountDown()

    // 倒计时结束
    fun couponCountDownFinish() {}
}
