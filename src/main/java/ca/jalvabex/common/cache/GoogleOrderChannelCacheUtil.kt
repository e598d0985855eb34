/*
 * Stores one channel string with the time it was written, both in memory and in a preference file.
 * getCacheData loads the string from the file when memory holds nothing usable. It then checks the
 * age against a fixed limit and wipes the whole file once that limit is passed. Blank strings
 * count as no data.
 */
package ca.jalvabex.common.cache

import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.android.cache.sp.ICache

class GoogleOrderChannelCacheUtil private constructor() {

    private var cacheData: String? = null

    private var cacheTime: Long? = null

    companion object {
        //文件名
        private const val GOOGLE_ORDER_CHANNEL_FILE = "google_order_channel_file"
        private const val GOOGLE_ORDER_CHANNEL_DATA = "google_order_channel_data"
        private const val GOOGLE_ORDER_CHANNEL_CACHE_TIME_DATA = "google_order_channel_cache_time_data"

        /**
         * 最长缓存时间，毫秒
         */
        private const val MAX_VALIDITY = 24L * 60 * 60 * 1000

        val instance: GoogleOrderChannelCacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GoogleOrderChannelCacheUtil()
        }
    }

    /**
     *
     * 所有数据存储，都记录时间戳，读取的时候，优先验证缓存是否过期
     *
     */
    fun setCacheData(channel: String) {
        cacheData = channel
        val currentTime = System.currentTimeMillis()
        cacheTime = currentTime
        val iCache = getICache()
        // Value and timestamp go to the same file, so clearCache removes both together.
        iCache.put(GOOGLE_ORDER_CHANNEL_DATA, cacheData)
        iCache.put(GOOGLE_ORDER_CHANNEL_CACHE_TIME_DATA, currentTime)
    }

    /**
     *
     *所有数据的读取，都要先验证是否有效
     *
     */
    fun getCacheData(): String? {
        if (cacheData.isNullOrBlank()) {
            cacheData = getICache().getString(GOOGLE_ORDER_CHANNEL_DATA)
        }
        if (cacheData.isNullOrBlank()) {
            cacheData = null
        }
        // Expiry is checked even when no channel was found; with no stored timestamp the age is
        // measured from 0, so the file is cleared.
        if (isExpired()) {
            clearCache()
            cacheData = null
        }
        return cacheData
    }

    private fun isExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        return (currentTime - getCacheTimeStamp()) > MAX_VALIDITY
    }

    private fun getCacheTimeStamp(): Long {
        if (cacheTime == null) {
            // 0 when no timestamp was saved, which makes isExpired true.
            cacheTime = getICache().getLong(GOOGLE_ORDER_CHANNEL_CACHE_TIME_DATA, 0)
        }
        return cacheTime ?: 0
    }

    private fun getICache(): ICache {
        return CacheUtils.getCache(GOOGLE_ORDER_CHANNEL_FILE)
    }

    fun clearCache() {
        getICache().clear()
        cacheData = null
    }
}
