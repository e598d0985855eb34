package com.ca.jalvabex.customer.app.p_goods.common

import ca.jalvabex.android.analytics.AnalyticsManager
import org.json.JSONObject

/**
 * Events of the fan deals (好饭) goods pages. Every event sends deviceType 0.
 */
object FanDealsGoodsTrackUtils {
    private const val FAN_DEALS_SEARCH_BUTTON_CLICK = "TuanHaofanSearchButtonClick" //好饭搜索按钮点击
    private const val FAN_DEALS_RELATED_STORES_CLICK = "TuanHaofanRelatedStoresClick" //好饭搜索结果相关商家点击

    /**
     * Sends [event] with no other value.
     */
    @JvmStatic
    fun fanDealsTrack(event: String) {
        AnalyticsManager.getGrowingIOServer().event(event, createJson())
    }

    @JvmStatic
    fun fanDealsSearchButtonClickTracker() {
        fanDealsTrack(FAN_DEALS_SEARCH_BUTTON_CLICK)
    }

    /**
     * @param type type of the clicked search result
     */
    @JvmStatic
    fun fanDealsRelatedStoresTracker(type: String) {
        AnalyticsManager.getGrowingIOServer().event(
            FAN_DEALS_RELATED_STORES_CLICK,
            createJson().put("type", type)
        )
    }

    private fun createJson(): JSONObject {
        val json = JSONObject()
        json.put("deviceType", 0)
        return json
    }
}
