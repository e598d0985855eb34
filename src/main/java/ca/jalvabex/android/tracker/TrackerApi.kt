package ca.jalvabex.android.tracker

/**
 * What the app reports through FTTracker.
 */
interface TrackerApi {

    // 事件埋点, 存库后定时上传
    fun trackEvent(eventKey: String, data: Map<String, Any?>?)

    fun trackEvent(vararg events: Pair<String, Map<String, Any?>?>)

    fun trackEvent(events: List<@JvmWildcard Pair<String, Map<String, Any?>?>>)

    // Grafana 监控事件, 立即上传
    fun trackGrafanaEvent(eventKey: String, data: Map<String, String>? = null)
}
