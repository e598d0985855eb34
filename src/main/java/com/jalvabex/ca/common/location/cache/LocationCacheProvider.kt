package com.jalvabex.ca.common.location.cache

import android.os.SystemClock
import com.jalvabex.ca.common.location.model.LocationResult

/**
 * 定位结果的内存缓存：只保存最近一次的当前定位结果及其写入时间。
 */
class LocationCacheProvider private constructor() {

    @Volatile
    private var cachedLocation: LocationResult? = null

    @Volatile
    private var cachedAt: Long = 0L

    companion object {
        private val INSTANCE = LocationCacheProvider()

        @JvmStatic
        fun get() = INSTANCE
    }

    fun setCachedLocation(result: LocationResult) {
        cachedAt = SystemClock.elapsedRealtime()
        cachedLocation = result
    }

    /**
     * The cached result if it was stored no longer than validTime ms ago; a validTime of 0 or less
     * never accepts the cache.
     */
    fun getCachedLocation(validTime: Long): LocationResult? {
        val result = cachedLocation ?: return null
        if (validTime <= 0) return null
        return if (SystemClock.elapsedRealtime() - cachedAt <= validTime) result.clone() else null
    }

    /**
     * The cached result however old it is, or null when nothing was cached yet.
     */
    fun getCachedLocationIgnoreTime(): LocationResult? {
        return cachedLocation?.clone()
    }
}
