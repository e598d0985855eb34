/*
 * Lazily creates one shared instance under synchronized lazy, then reads or writes the autoplay
 * network type as an Int under a single key in the cache CacheUtils returns for
 * VIDEO_AUTOPLAY_CACHE.
 */
package com.jalvabex.utils

import ca.jalvabex.android.cache.sp.CacheUtils
import kotlin.LazyThreadSafetyMode

class VideoAutoplayCacheUtil private constructor() {

    companion object {
        private const val VIDEO_AUTOPLAY_CACHE = "VIDEO_AUTOPLAY_CACHE"

        /**
         * The shared instance, for callers that ask for it as getInstance().
         */
        @JvmStatic
        fun getInstance(): VideoAutoplayCacheUtil = instance

        @get:JvmName("instanceValue")
        val instance: VideoAutoplayCacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VideoAutoplayCacheUtil()
        }

        private const val KEY_AUTOPLAY_NETWORK_TYPE =
            "KEY_AUTOPLAY_NETWORK_TYPE"
    }


    fun setNetworkTypeCacheData(type: Int) {
        CacheUtils.getCache(VIDEO_AUTOPLAY_CACHE)
            .put(KEY_AUTOPLAY_NETWORK_TYPE, type)
    }

    fun getNetworkTypeCacheData(): Int {
        return CacheUtils.getCache(VIDEO_AUTOPLAY_CACHE)
            .getInt(KEY_AUTOPLAY_NETWORK_TYPE)
    }

}
