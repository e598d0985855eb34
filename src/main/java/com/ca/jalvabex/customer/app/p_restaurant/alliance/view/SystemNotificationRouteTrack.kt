package com.ca.jalvabex.customer.app.p_restaurant.alliance.view

import ca.jalvabex.android.analytics.AnalyticsManager
import org.json.JSONObject

/**
 * GrowingIO events of the small system-notification prompt (SystemNotificationTopView) on a page.
 */
object SystemNotificationRouteTrack {

    /** The prompt was shown on the page. The tree gives no event name for it: chosen in the neighbours' style. */
    const val KEY_PAGE_VIEW = "SmallNotificationPageView"

    /**
     * Reports [key] with the prompt's page code, business code, show type and text.
     */
    fun smallNotificationView(key: String, bizId: String?, bizType: String?, showType: String?, bizTitle: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("bizId", bizId ?: "")
        jsonObject.put("bizType", bizType ?: "")
        jsonObject.put("showType", showType ?: "")
        jsonObject.put("bizTitle", bizTitle ?: "")
        AnalyticsManager.getGrowingIOServer().event(key, jsonObject)
    }
}
