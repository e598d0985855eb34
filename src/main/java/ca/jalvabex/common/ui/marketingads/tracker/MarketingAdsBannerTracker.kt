/*
 * Reports a promotion plan's load, exposure or click to GrowingIO. The event name comes from the
 * given PopularizeEventType, and the payload holds the plan and material ids and types.
 */
package ca.jalvabex.common.ui.marketingads.tracker

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.common.ui.marketingads.enums.PopularizeEventType
import org.json.JSONObject

/**
 * 营销广告（推广计划）的加载、曝光、点击上报；事件名取自 [PopularizeEventType.event]
 */
object MarketingAdsBannerTracker {

    private const val PARAM_KEY_PLAN_ID = "planId"
    private const val PARAM_KEY_PLAN_TYPE = "planType"
    private const val PARAM_KEY_MATERIAL_ITEM_ID = "materialItemId"
    private const val PARAM_KEY_MATERIAL_ITEM_TYPE = "materialItemType"

    /**
     * Null values are sent as empty strings, so every key is always present.
     */
    fun reportMartingAdsBannerTrackerEvent(
        planId: String?,
        planType: String?,
        materialItemId: String?,
        materialItemType: String?,
        eventType: PopularizeEventType
    ) {
        // Each call sends one event. All three event types carry the same four keys, so only the
        // event name tells loading, show and click apart.
        AnalyticsManager.getGrowingIOServer().event(eventType.event, JSONObject().apply {
            put(PARAM_KEY_PLAN_ID, planId ?: "")
            put(PARAM_KEY_PLAN_TYPE, planType ?: "")
            put(PARAM_KEY_MATERIAL_ITEM_ID, materialItemId ?: "")
            put(PARAM_KEY_MATERIAL_ITEM_TYPE, materialItemType ?: "")
        })
    }
}
