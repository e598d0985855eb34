package com.ca.jalvabex.model.home

/**
 * The buttonStatus values of a coupon pack in the home discount reminder.
 */
enum class CouponButtonStatus(val status: Int) {
    /** 可领 */
    COUPONS_AVAILABLE(1),
    /** 已领取 */
    COUPONS_RECEIVED(2),
    /** 已过兑换时间 */
    COUPONS_REDEMPTION_ENDS(3)
}
