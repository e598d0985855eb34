/*
 * Keeps a GoogleOrderIdentifyData object in memory and in its own preference file. Reads load it
 * from the file on first need. Once the object reports itself expired, it is dropped and the file
 * is cleared, so callers only see data that has not expired.
 */
package ca.jalvabex.common.cache

import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.android.cache.sp.ICache

class GoogleOrderTokenCacheUtil private constructor() {

    private var cacheData: GoogleOrderIdentifyData? = null

    companion object {
        //文件名
        private const val GOOGLE_ORDER_IDENTIFY_FILE = "google_order_identify_file"
        private const val GOOGLE_ORDER_IDENTIFY_DATA = "google_order_identify_data"

        val instance: GoogleOrderTokenCacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GoogleOrderTokenCacheUtil()
        }
    }

    /**
     *
     * 所有数据存储，都记录时间戳，读取的时候，优先验证缓存是否过期
     *
     */
    fun setCacheData(data: GoogleOrderIdentifyData) {
        cacheData = data
        // No timestamp is added here; getCacheTimeStamp takes cacheTime from the stored object.
        getICache().put(GOOGLE_ORDER_IDENTIFY_DATA, cacheData)
    }

    /**
     *
     *所有数据的读取，都要先验证是否有效
     *
     */
    fun getCacheData(): GoogleOrderIdentifyData? {
        if (cacheData == null) {
            cacheData = getICache().getObject(GOOGLE_ORDER_IDENTIFY_DATA, GoogleOrderIdentifyData::class.java)
        }
        val data = cacheData ?: return null
        // Expired data is removed from both memory and the file, so later reads find nothing in
        // either.
        if (data.isExpired()) {
            clearCache()
            cacheData = null
            return null
        }
        return cacheData
    }

    fun getCacheTimeStamp(): Long? {
        // Goes through getCacheData, so an expired object gives null rather than its old time.
        val data = getCacheData()
        return data?.cacheTime
    }

    private fun getICache(): ICache {
        return CacheUtils.getCache(GOOGLE_ORDER_IDENTIFY_FILE)
    }

    fun clearCache() {
        getICache().clear()
        cacheData = null
    }

}
