package com.ca.jalvabex.customer.app.p_coupon.super_coupon.view

/**
 * The page the swell dialog is opened from; [source] is sent with the swell request.
 */
enum class SuperCouponSwellPage(val source: String) {
    /** 门店页 */
    RESTAURANT("restaurant"),
    /** 确认订单选券页 */
    ORDER("order"),
    /** 超级券落地页 */
    LANDING("landing")
}
