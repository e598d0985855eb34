/*
 * Helpers for network monitoring. They filter request headers for reporting, read the URL host and
 * path, and sort millisecond durations into fixed label buckets. They also format timestamps and
 * define per-phase threshold constants.
 */
package ca.jalvabex.common.monitor

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Request

val NETWORK_TAG = "NetworkMonitor"

const val ID_TOKEN = "idToken"
const val REFRESH_TOKEN = "refreshtoken"
const val NONCE = "nonce"
const val SIGN = "sign"

/**
 * 可用请求头：去掉空值及敏感字段
 */
fun Request.availableHeaders(): Map<String, String> {
    val keys = headers.names()
    // header() returns the last value for a name, so a repeated header keeps only one value. Empty
    // values and the token, nonce and sign keys are dropped, compared case-insensitively.
    return keys.associateWith { header(it).orEmpty() }
        .filterValues { it.isNotEmpty() }
        .filterKeys { key ->
            !key.equals(ID_TOKEN, ignoreCase = true) &&
                    !key.equals(REFRESH_TOKEN, ignoreCase = true) &&
                    !key.equals(NONCE, ignoreCase = true) &&
                    !key.equals(SIGN, ignoreCase = true)
        }
}

fun Request.urlHost(): String = url.host

fun Request.urlPath(): String = url.encodedPath

// ================= 指标分桶 =================

fun dnsBucket(time: Long): String {
    return when {
        // Lower bounds are inclusive, so 10 ms gives "10-50ms" and 50 ms gives "50-100ms". A
        // negative time means "reuse" and exactly zero means "cache".
        time < 0 -> "reuse"
        time == 0L -> "cache"
        time < 10 -> "<10ms"
        time < 50 -> "10-50ms"
        time < 100 -> "50-100ms"
        time < 200 -> "100-200ms"
        else -> ">200ms"
    }
}

fun connectBucket(time: Long): String {
    return when {
        // Unlike dnsBucket, zero falls into "<50ms" instead of a separate label.
        time < 0 -> "reuse"
        time < 50 -> "<50ms"
        time < 150 -> "50-150ms"
        time < 300 -> "150-300ms"
        time < 800 -> "300-800ms"
        time < 2000 -> "800ms-2s"
        else -> ">2s"
    }
}

fun totalBucket(time: Long): String {
    return when {
        // There is no negative case here, so a negative total lands in "<100ms".
        time < 100 -> "<100ms"
        time < 300 -> "100-300ms"
        time < 800 -> "300-800ms"
        time < 1500 -> "800ms-1.5s"
        time < 3000 -> "1.5-3s"
        time < 5000 -> "3-5s"
        else -> ">5s"
    }
}

fun serverBucket(time: Long): String {
    return when {
        time < 0 -> "reuse"
        time < 100 -> "<100ms"
        time < 400 -> "100-400ms"
        time < 800 -> "400-800ms"
        time < 1500 -> "800ms-1.5s"
        time < 3000 -> "1.5-3s"
        else -> ">3s"
    }
}

fun formatTime(time: Long): String {
    // A new formatter is created on each call, so no SimpleDateFormat is shared between threads.
    // Output uses the device's default time zone and locale.
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    return sdf.format(Date(time))
}


/**
 * Each threshold equals a bucket boundary in the matching function; for example, 150 splits
 * "50-150ms" from "150-300ms".
 */
const val DNS_STANDARD_TIME = 50
const val CONNECT_STANDARD_TIME = 150
const val SERVER_STANDARD_TIME = 400
const val TOTAL_STANDARD_TIME = 800
