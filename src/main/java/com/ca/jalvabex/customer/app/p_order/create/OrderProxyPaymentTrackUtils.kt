package com.ca.jalvabex.customer.app.p_order.create

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.common.utils.UserInfoHolder
import org.json.JSONObject

/**
 * Tracking of the "friend pays" (proxy payment) feature, sent through the GrowingIO server like the
 * member centre's events. Event names are this project's own (the original names are not in the
 * project). These events only record taps and views; they say nothing about a payment.
 */
object OrderProxyPaymentTrackUtils {

    private const val FRIEND_PAY_BUTTON_VIEW = "FriendPayButtonView"
    private const val FRIEND_PAY_BUTTON_CLICK = "FriendPayButtonClick"
    private const val FRIEND_PAY_PAGE_BUTTON_CLICK = "FriendPayPageButtonClick"

    /** The proxy-pay entry was shown; [type] is an [OrderProxyPaymentButtonType] code. */
    fun friendPayButtonView(type: String) {
        report(FRIEND_PAY_BUTTON_VIEW, "buttonType", type)
    }

    /** The proxy-pay entry was tapped; [type] is an [OrderProxyPaymentButtonType] code. */
    fun friendPayButtonClick(type: String) {
        report(FRIEND_PAY_BUTTON_CLICK, "buttonType", type)
    }

    /** A button of the proxy-pay page was tapped; [button] is the page's own button code. */
    fun friendPayPageButtonClick(button: String) {
        report(FRIEND_PAY_PAGE_BUTTON_CLICK, "button", button)
    }

    private fun report(event: String, key: String, value: String) {
        val json = JSONObject()
        json.put("UserId", UserInfoHolder.getmInstance().userId)
        json.put(key, value)
        AnalyticsManager.getGrowingIOServer().event(event, json)
    }
}
