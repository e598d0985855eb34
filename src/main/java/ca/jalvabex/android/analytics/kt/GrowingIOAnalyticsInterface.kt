package ca.jalvabex.android.analytics.kt

import org.json.JSONObject

/**
 * GrowingIO 平台
 */
interface GrowingIOAnalyticsInterface {

    fun event(event: AnalyticsEvent)

    fun event(eventKey: String, params: JSONObject?)

    fun setUserId(userId: String?)

    fun clearUserId()

    fun setPeopleVariable(params: JSONObject?)

    fun setEvar(params: JSONObject?)

    fun setVisitor(params: JSONObject?)
}
