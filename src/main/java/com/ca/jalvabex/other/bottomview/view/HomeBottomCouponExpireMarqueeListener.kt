package com.ca.jalvabex.other.bottomview.view

/**
 * Callback of the coupon expiry marquee to the bar that hosts it.
 */
interface HomeBottomCouponExpireMarqueeListener {
    /**
     * Every line's coupon has expired, so the countdown has nothing left to show.
     */
    fun countdownFinish()
}
