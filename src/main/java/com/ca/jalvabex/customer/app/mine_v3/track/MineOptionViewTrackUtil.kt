package com.ca.jalvabex.customer.app.mine_v3.track

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent

/**
 * GrowingIO events of the account page's option entries: optionType is the entry's
 * [MineOptionPageType] type, or the type/track the server gives a configured entry.
 */
object MineOptionViewTrackUtil {

    private const val ACCOUNT_PAGE_LIST_VIEW = "AccountPageListView"
    private const val ACCOUNT_PAGE_LIST_VIEW_CLICK = "AccountPageListViewClick"
    private const val KEY_OPTION_TYPE = "optionType"

    /**
     * 入口曝光
     */
    fun accountPageListViewTrack(optionType: String?) {
        AnalyticsManager.growingIOServer.event(
            AnalyticsEvent.create(ACCOUNT_PAGE_LIST_VIEW, mapOf(KEY_OPTION_TYPE to optionType))
        )
    }

    /**
     * 入口点击
     */
    fun accountPageListViewClickTrack(optionType: String?) {
        AnalyticsManager.growingIOServer.event(
            AnalyticsEvent.create(ACCOUNT_PAGE_LIST_VIEW_CLICK, mapOf(KEY_OPTION_TYPE to optionType))
        )
    }
}
