package com.ca.jalvabex.other.bottomview.view

/**
 * Told of what the user does with the home coupon-expiry bar, for reporting: one of the
 * [CouponExpireViewAction] types.
 */
interface HomeCouponExpireViewListener {
    fun onReportTrackEvent(actionType: String)
}
