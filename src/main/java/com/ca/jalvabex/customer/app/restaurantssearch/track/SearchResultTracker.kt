/*
 * Sends search-result analytics events to the GrowingIO server that AnalyticsManager returns. Each
 * method builds one AnalyticsEvent from a private event-name constant and at most one parameter,
 * then hands it over at once. No state is kept between calls. A single tracker is created lazily
 * on first access and is shared by both companion accessors.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.track

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import com.ca.jalvabex.customer.business.gioTracker.BaseEventTracker

/**
 * @usage 搜索结果埋点
 */
class SearchResultTracker private constructor() : BaseEventTracker() {

    /**
     * dataType goes out under the pageType key. The public PARAMS_VALUE_DATA_TYPE_SEARCH and
     * PARAMS_VALUE_DATA_TYPE_RECOMMEND constants are the values the companion offers for it.
     */
    fun sendDpMerchantClickEvent(dataType: String) {
        AnalyticsManager.getGrowingIOServer()
            .event(
                AnalyticsEvent.create(
                    EVENT_DP_MERCHANT_CLICK, hashMapOf(PARAMS_PAGE_TYPE to dataType)
                )
            )
    }

    fun sendDpProductClickEvent(dataType: String) {
        AnalyticsManager.getGrowingIOServer()
            .event(
                AnalyticsEvent.create(
                    EVENT_DP_PRODUCT_CLICK, hashMapOf(PARAMS_PAGE_TYPE to dataType)
                )
            )
    }

    /**
     * search结果Tab上topic的点击
     */
    fun sendSearchResultTabBarClickEvent(topic: String) {
        AnalyticsManager.getGrowingIOServer()
            .event(
                AnalyticsEvent.create(
                    EVENT_SEARCH_RESULT_TAB_BAR_CLICK, hashMapOf(PARAMS_TOPIC to topic)
                )
            )
    }

    /**
     * search结果Tab页曝光
     */
    fun sendSearchResultTabBarBrowseEvent() {
        // The view event carries no parameter map, so null is passed where the other events pass a
        // map.
        AnalyticsManager.getGrowingIOServer()
            .event(
                AnalyticsEvent.create(
                    EVENT_SEARCH_RESULT_TAB_BAR_BROWSE, null
                )
            )
    }

    /**
     * 搜索词重定向
     */
    fun sendSearchWordRedirectEvent(keyWord: String) {
        AnalyticsManager.getGrowingIOServer()
            .event(
                AnalyticsEvent.create(
                    EVENT_SEARCH_WORD_REDIRECT, hashMapOf(PARAMS_VALUE_SEARCH_WORD_REDIRECT to keyWord)
                )
            )
    }

    companion object {
        const val PARAMS_VALUE_DATA_TYPE_SEARCH = "1"
        const val PARAMS_VALUE_DATA_TYPE_RECOMMEND = "2"

        //埋点
        private const val EVENT_SEARCH_RESULT_TAB_BAR_CLICK = "V2SearchTabClick"
        private const val EVENT_SEARCH_WORD_REDIRECT = "V2SearchWordRedirect"
        private const val EVENT_SEARCH_RESULT_TAB_BAR_BROWSE = "V2SearchTabView"
        //参数值
        private const val PARAMS_VALUE_SEARCH_WORD_REDIRECT = "word"

        private const val EVENT_DP_MERCHANT_CLICK = "AppDPMerchantClick"
        private const val PARAMS_PAGE_TYPE = "pageType"
        private const val EVENT_DP_PRODUCT_CLICK = "AppDPItemClick"

        private const val PARAMS_TOPIC = "topic"
        /**
         * The getter is renamed so the property and the explicit getInstance() below do not both
         * compile to getInstance() on the companion, which would be a JVM signature clash.
         */
        @get:JvmName("getSharedInstance")
        val instance: SearchResultTracker by lazy { SearchResultTracker() }

        /** The same shared instance, for callers that use the getInstance() form (Kotlin and Java). */
        @JvmStatic
        fun getInstance(): SearchResultTracker = instance
    }

}
