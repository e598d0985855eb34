package com.ca.jalvabex.customer.app.analytics.adjust.event

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent

/**
 * Adjust events of the order confirm page. The event names are the tokens the Adjust dashboard
 * defines for these events; AdjustAnalytics drops every event until it is configured.
 */
object AdjustConfirmOrderEventTracker {

    private const val CONFIRM_ORDER_PAGE_VIEW = "confirm_order_page_view"
    private const val ORDER_CREATE = "order_create"

    /** 确认订单页浏览 */
    @JvmStatic
    fun sendConfirmOrderEventTracker() {
        AnalyticsManager.adjustServer.event(AnalyticsEvent.create(CONFIRM_ORDER_PAGE_VIEW, null))
    }

    /** 下单成功 */
    @JvmStatic
    fun sendOrderCreateEventTracker() {
        AnalyticsManager.adjustServer.event(AnalyticsEvent.create(ORDER_CREATE, null))
    }
}
