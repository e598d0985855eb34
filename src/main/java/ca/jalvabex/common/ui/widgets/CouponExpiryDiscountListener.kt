package ca.jalvabex.common.ui.widgets

/**
 * CouponExpiryDiscountView 的回调
 */
interface CouponExpiryDiscountListener {

    /**
     * 优惠券过期倒计时结束
     */
    fun countdownFinish()
}
