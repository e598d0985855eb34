/*
 * Checks latitude/longitude pairs and sends a Sentry event under one module and event key whenever
 * a pair looks wrong. Both entry points go through resolveErrorReason, which returns either a
 * reason string or null, and null means no event is sent. Request checks read loosely typed values
 * from a parameter map and stringify them with safeText. Cache checks take typed doubles and add a
 * readable scene for the location state.
 */
package com.ca.jalvabex.customer.app.mainv2.utils

import ca.jalvabex.android.metrics.SentryMetricsV2
import kotlin.jvm.JvmStatic

/**
 * 搜索配置经纬度异常监控
 * 统一上报到 Sentry：module=SearchConfig, eventKey=LatOrLngError
 */
object SearchConfigLatLngMonitor {

    private const val MODULE = "SearchConfig"
    private const val EVENT_KEY = "LatOrLngError"

    private const val KEY_LAT = "lat"
    private const val KEY_LNG = "lng"
    private const val KEY_LOCATION_STATE = "locationState"
    private const val KEY_MATCH_USER = "matchUser"
    private const val KEY_REASON = "reason"

    /**
     * The bounds are inclusive: a latitude of exactly 90.0 passes, and 90.01 is reported.
     */
    private const val LAT_MIN = -90.0
    private const val LAT_MAX = 90.0
    private const val LNG_MIN = -180.0
    private const val LNG_MAX = 180.0

    /** 配置请求参数校验：出现异常时上报 */
    @JvmStatic
    fun reportRequestIfInvalid(message: String, params: Map<String, Any?>?) {
        // A null or empty map sends nothing, and so does a map with neither lat nor lng.
        val safeParams = params ?: return
        if (safeParams.isEmpty()) return

        val lat = safeParams[KEY_LAT]
        val lng = safeParams[KEY_LNG]
        val locationState = safeParams[KEY_LOCATION_STATE]
        val matchUser = safeParams[KEY_MATCH_USER]

        val reason = resolveErrorReason(lat, lng) ?: return

        SentryMetricsV2.captureEvent {
            module(MODULE)
            eventKey(EVENT_KEY)
            this.message { this.message(message) }
            eventExtra(
                mapOf(
                    KEY_LAT to safeText(lat),
                    KEY_LNG to safeText(lng),
                    KEY_LOCATION_STATE to safeText(locationState),
                    KEY_MATCH_USER to safeText(matchUser),
                    KEY_REASON to reason
                )
            )
        }
    }

    /** 经纬度写入缓存前校验：出现异常时上报 */
    @JvmStatic
    fun reportCacheIfInvalid(locationState: Int, lat: Double, lng: Double) {
        // The doubles are never null here, so only parse-free reasons such as range, non-finite or
        // equal values can appear.
        val reason = resolveErrorReason(lat, lng) ?: return
        val resolvedMessage = "AddressCacheUtils写入经纬度异常"

        SentryMetricsV2.captureEvent {
            module(MODULE)
            eventKey(EVENT_KEY)
            this.message { this.message(resolvedMessage) }
            eventExtra(
                mapOf(
                    KEY_LAT to lat,
                    KEY_LNG to lng,
                    KEY_LOCATION_STATE to locationState,
                    "scene" to resolveLocationStateScene(locationState),
                    KEY_REASON to reason
                )
            )
        }
    }

    /** 判断经纬度是否异常，返回上报 reason；无异常返回 null */
    private fun resolveErrorReason(latRaw: Any?, lngRaw: Any?): String? {
        // 经纬度都未传时不上报
        if (latRaw == null && lngRaw == null) return null
        // Only one of the two present, e.g. lat given and lng absent, gives "lat_or_lng_missing".
        if (latRaw == null || lngRaw == null) return "lat_or_lng_missing"

        val lat = latRaw.toDoubleValue()
        val lng = lngRaw.toDoubleValue()
        if (lat == null || lng == null) return "lat_or_lng_parse_failed"

        // (0.0, 0.0) is accepted before the equality check, which would otherwise flag it as
        // "lat_lng_same".
        val isOrigin = lat == 0.0 && lng == 0.0
        if (isOrigin) {
            // 0.0 0.0 视为正常值，不上报
            return null
        }

        if (lat.isInfinite() || lng.isInfinite()) return "lat_or_lng_not_finite"
        if (lat.isNaN() || lng.isNaN()) return "lat_or_lng_not_finite"
        // For example, (91.0, 10.0) gives "lat_out_of_range", and (30.5, 30.5) passes the range
        // checks and then gives "lat_lng_same".
        if (lat < LAT_MIN || lat > LAT_MAX) return "lat_out_of_range"
        if (lng < LNG_MIN || lng > LNG_MAX) return "lng_out_of_range"
        if (lat == lng) return "lat_lng_same"
        return null
    }

    /** locationState 转中文含义 */
    private fun resolveLocationStateScene(locationState: Any?): String {
        // The state is read through its string form, so 3 gives "上一次GPS定位" and 6 falls through to
        // "未知locationState=6".
        val state = locationState?.toString()?.toIntOrNull() ?: return "未知locationState=$locationState"

        return when (state) {
            1 -> "用户上次收货地址"
            2 -> "用户手动搜索地址"
            3 -> "上一次GPS定位"
            4 -> "下单收货地址"
            5 -> "只应用到City的地址"
            8 -> "通过app定位取到的地址"
            else -> "未知locationState=$locationState"
        }
    }

    /** 空值统一为 null 字符串，便于 Sentry 查看 */
    private fun safeText(value: Any?): String {
        // Null, empty and blank values all become the text "null".
        return value?.toString()?.takeIf { it.isNotBlank() } ?: "null"
    }

    /** 支持 Number / String 数值解析 */
    private fun Any.toDoubleValue(): Double? {
        // Strings are trimmed first, so " 12.5 " gives 12.5, while "" or "abc" gives null, which
        // is reported as a parse failure.
        return when (this) {
            is Number -> this.toDouble()
            is String -> this.trim().takeIf { it.isNotEmpty() }?.toDoubleOrNull()
            else -> this.toString().trim().takeIf { it.isNotEmpty() }?.toDoubleOrNull()
        }
    }
}
