package com.ca.jalvabex.customer.app.analytics.adjust.event

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent

/**
 * Adjust events of the pay result page. The event names are the tokens the Adjust dashboard
 * defines for these events; AdjustAnalytics drops every event until it is configured.
 */
object AdjustPayResultEventTracker {

    private const val PAY_SUCCESS = "pay_success"

    /** 支付成功 */
    @JvmStatic
    fun sendPaySuccessEvent() {
        AnalyticsManager.adjustServer.event(AnalyticsEvent.create(PAY_SUCCESS, null))
    }
}
