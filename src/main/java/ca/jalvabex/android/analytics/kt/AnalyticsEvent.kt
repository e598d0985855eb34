/*
 * Describes one analytics event shared across platforms. create turns parameter values into
 * strings, and the resulting map is handed out as a fresh copy on each call.
 */
package ca.jalvabex.android.analytics.kt

/**
 * 一个埋点事件：事件 key、参数与收入（金额 -> 币种，Adjust 使用）
 */
class AnalyticsEvent private constructor(
    val eventKey: String,
    private val params: Map<String, String>?
) {

    val revenues: MutableMap<String, String> = linkedMapOf()

    /**
     * 各平台使用同一组参数；返回副本，无参数时返回 null
     *
     * @param platform 平台，见 [PLATFORM_GROWINGIO]、[PLATFORM_FIREBASE]、[PLATFORM_ADJUST]
     */
    @Suppress("UNUSED_PARAMETER")
    fun getAnalyticsParams(platform: Int): MutableMap<String, String>? {
        // platform is ignored, so every platform gets the same entries. Callers may change the
        // returned copy freely; an empty map gives an empty copy, not null.
        return params?.toMutableMap()
    }

    override fun toString(): String {
        return "AnalyticsEvent(eventKey='$eventKey', params=$params, revenues=$revenues)"
    }

    companion object {
        const val PLATFORM_GROWINGIO = 0
        const val PLATFORM_FIREBASE = 1
        const val PLATFORM_ADJUST = 2

        /**
         * 参数值以字符串发送，null 值的参数不写入
         */
        @JvmStatic
        fun create(eventKey: String, params: Map<String, Any?>?): AnalyticsEvent {
            val stringParams = params?.let { map ->
                val result = linkedMapOf<String, String>()
                // Example: {amount=9.5, note=null} becomes {amount="9.5"}, and the linked map
                // keeps insertion order.
                map.forEach { (k, v) -> if (v != null) result[k] = v.toString() }
                result
            }
            return AnalyticsEvent(eventKey, stringParams)
        }
    }
}
