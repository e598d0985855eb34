/*
 * Supplies per-event tags; unless overridden, the map has one key, areaId.
 */
package ca.jalvabex.android.metrics.hook

/**
 * 每个事件都附带的公共参数，以 tag 写入事件
 */
interface SentryCommonParamsHook {

    val areaId: String

    fun params(): Map<String, String> = mapOf("areaId" to areaId)
}
