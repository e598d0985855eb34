package com.ca.jalvabex.customer.app.p_restaurant.alliance.track

import ca.jalvabex.android.analytics.growingio.GrowingIOTrackerBean
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import org.json.JSONObject

/**
 * GrowingIO events of the super coupon (alliance) restaurant landing page.
 */
object SuperCouponRestaurantTrack {

    /**
     * Reports [eventMark]: the page view, a store click or the use-coupon click.
     */
    fun superCouponLandingView(eventMark: String) {
        GrowingIOUtils.initGrowingIo(GrowingIOTrackerBean(eventMark, JSONObject()))
    }

    /**
     * A coupon tab of the indicator was tapped; [couponName] is that tab's coupon.
     */
    fun superCouponIndicatorClick(couponName: String) {
        val json = JSONObject()
        json.put("couponName", couponName)
        GrowingIOUtils.initGrowingIo(GrowingIOTrackerBean("SuperCouponIndicatorClick", json))
    }
}
