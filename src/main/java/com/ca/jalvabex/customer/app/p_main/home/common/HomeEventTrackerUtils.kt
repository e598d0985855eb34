package com.ca.jalvabex.customer.app.p_main.home.common

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent

/**
 * GrowingIO events of the new components the home shares with other pages.
 */
object HomeEventTrackerUtils {

    private const val DETAIL_PAGE_NEW_COMPONENT_VIEW = "DetailPageNewComponentView"

    /**
     * 订单详情页新人红包组件曝光
     */
    fun detailPageNewComponentViewEvent() {
        AnalyticsManager.growingIOServer.event(AnalyticsEvent.create(DETAIL_PAGE_NEW_COMPONENT_VIEW, null))
    }
}
