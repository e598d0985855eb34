package com.ca.jalvabex.other.bottomview.view

/**
 * What happened to the home coupon-expiry bar: shown, closed by the user, or tapped through to
 * its link.
 */
enum class CouponExpireViewAction(val type: String) {
    LOAD("load"),
    CLOSED("close"),
    JUMP("jump")
}
