/*
 * Works out whether a login token has expired or should be refreshed soon. It reads the "exp"
 * claim, in seconds, from the token's second dot-separated segment, which is base64url-decoded
 * JSON, and converts it to milliseconds. It compares that against device time shifted by the
 * stored server offset. Any token whose expiry can't be read counts as expired and due for
 * refresh, and parse problems are reported to SentryMetricsV2.
 */
package com.ca.jalvabex.datastore.user

import android.util.Base64
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.common.cache.ApplicationMemory
import org.json.JSONObject

/**
 * Login Token
 */
object LoginTokenValidator {
    private val currenTimeMillis: Long
        get() {
            // timeDiff is scaled by 1000, so it is an offset in seconds: a timeDiff of 30 moves
            // the clock 30000 ms ahead.
            return System.currentTimeMillis() + ApplicationMemory.getInstance().timeDiff * 1000L
        }

    fun isExpired(token: String): Boolean {
        val expireAt = getExpireAt(token)
        if (expireAt != null) {
            return currenTimeMillis >= expireAt
        }
        return true
    }

    /**
     * The default window is 86400 s (one day). For exp 1,000,000 s, expireAt is 1,000,000,000 ms
     * and a refresh is due from 913,600,000 ms onward.
     */
    fun needRefresh(token: String, advanceSeconds: Long = 24 * 3600): Boolean {
        val expireAt = getExpireAt(token)
        if (expireAt != null) {
            return currenTimeMillis >= (expireAt - advanceSeconds * 1000)
        }
        return true
    }

    fun getExp(token: String): Long? {
        val split = token.split(".")
        // A token with no dot returns null quietly, with no event reported.
        if (split.size < 2) return null
        val result = runCatching {
            // NO_PADDING lets unpadded JWT segments decode.
            val idTokenJson = String(Base64.decode(split[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))
            val jsonObject = JSONObject(idTokenJson)
            if (jsonObject.has("exp")) {
                jsonObject.optLong("exp")
            } else {
                SentryMetricsV2.captureEvent {
                    module("TokenRefresh")
                    eventKey("TokenValidator")
                    message {
                        message("id token not has exp field")
                    }
                }
                null
            }
        }.onFailure {
            SentryMetricsV2.captureEvent {
                module("TokenRefresh")
                eventKey("TokenValidator")
                throwable(it)
                message { }
            }
        }
        return result.getOrNull()
    }

    fun getExpireAt(token: String): Long? = getExp(token)?.times(1000)
}
