/*
 * Derives the f_channel value sent in request headers and in tracking data from two caches: an
 * explicit channel string and a Google order token. A non-blank cached channel is preferred, then
 * the token, then the fixed fallback "jalvabex". On the token path a "24" suffix is added while
 * the token's cacheTime is under a day old.
 */
package com.ca.jalvabex.customer.manager

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.cache.GoogleOrderChannelCacheUtil
import ca.jalvabex.common.cache.GoogleOrderTokenCacheUtil

object FChannelHelper {
    private const val HEADER_KEY_CHANNEL = "f_channel"
    private const val HEADER_KEY_GOOGLE_E_TIME = "googleE_time"
    private const val F_CHANNEL_GOOGLE_E = "googleE"
    /**
     * Both cache singletons are fetched lazily on first use and then reused.
     */
    private val googleOrderTokenCacheUtil: GoogleOrderTokenCacheUtil by lazy {
        GoogleOrderTokenCacheUtil.instance
    }

    private val googleOrderChannelCacheUtil: GoogleOrderChannelCacheUtil by lazy {
        GoogleOrderChannelCacheUtil.instance
    }
 

    /*Header f-channel*/
    fun getHeaderFChannel(): String {
        // An explicit channel in the cache wins over a Google token. With neither, the result is
        // "jalvabex".
        return when {
            googleOrderChannelCacheUtil.getCacheData().isNotNullOrEmptyOrBlank() -> {
                googleOrderChannelCacheUtil.getCacheData()!!
            }
            googleOrderTokenCacheUtil.getCacheData() != null -> {
                getGoogleEFChannel()
            }
            else -> "jalvabex"
        }
    }

    /*Trackdata channel data*/
    fun getTrackerChanelMap(): Map<String, String> {
        // A fresh map on each call. It holds only the f_channel key, or on the token path also
        // googleE_time.
        var trackMap = HashMap<String, String>()
        var trackChannel = if (googleOrderChannelCacheUtil.getCacheData()
                .isNotNullOrEmptyOrBlank()
        ) googleOrderChannelCacheUtil.getCacheData()
        else null
        trackChannel?.let {
            trackMap[HEADER_KEY_CHANNEL] = it
            return trackMap
        }
        // Both cacheData and cacheTimeStamp are needed here. Unlike getHeaderFChannel, a token
        // without a timestamp falls through to "jalvabex".
        googleOrderTokenCacheUtil.getCacheData()?.let {
            // The timestamp is stored under googleE_time as its toString form.
            googleOrderTokenCacheUtil.getCacheTimeStamp()?.let {
                trackMap[HEADER_KEY_CHANNEL] = getGoogleEFChannel()
                trackMap[HEADER_KEY_GOOGLE_E_TIME] = it.toString()
                return trackMap
            }
        }
        trackMap[HEADER_KEY_CHANNEL] = "jalvabex"
        return trackMap
    }

    /**
     * cacheTime counts as fresh when the current time minus it is below 86,400,000 ms. For
     * example, a token cached 23 hours ago gives "googleE24", while one cached 25 hours ago, or no
     * token at all, gives "googleE".
     */
    fun getGoogleEFChannel(): String {
        var hasValidCache = null != googleOrderTokenCacheUtil.getCacheData()?.cacheTime?.takeIf {
            val curTime = System.currentTimeMillis()
            (curTime - it) < 24 * 3600 * 1000
        }
        if (hasValidCache) {
            return "${F_CHANNEL_GOOGLE_E}24"
        }
        return F_CHANNEL_GOOGLE_E
    }

}
