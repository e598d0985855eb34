package com.ca.jalvabex.customer.app.analytics.adjust.event

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent

/**
 * Adjust page-view events. The event names are the tokens the Adjust dashboard defines for these
 * events; AdjustAnalytics drops every event until it is configured.
 */
object AdjustPageViewEventTracker {

    private const val HOME_PAGE_VIEW = "home_page_view"
    private const val RESTAURANT_PAGE_VIEW = "restaurant_page_view"

    /** 首页浏览 */
    @JvmStatic
    fun sendHomePageViewEvent() {
        AnalyticsManager.adjustServer.event(AnalyticsEvent.create(HOME_PAGE_VIEW, null))
    }

    /** 餐厅详情页浏览 */
    @JvmStatic
    fun sendRestaurantPageViewEvent() {
        AnalyticsManager.adjustServer.event(AnalyticsEvent.create(RESTAURANT_PAGE_VIEW, null))
    }
}
