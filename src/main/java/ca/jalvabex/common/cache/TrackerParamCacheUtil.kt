package ca.jalvabex.common.cache

import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.common.entity.TrackerParamData

/**
 * 埋点参数缓存
 *
 * Keeps the signed-in user's tracking parameters in memory and in the TRACKER_PARAM_CACHE file;
 * each stored copy carries the time it was stored, so callers can tell how old it is.
 */
class TrackerParamCacheUtil private constructor() {

    companion object {
        private const val TRACKER_PARAM_CACHE_FILE = "TRACKER_PARAM_CACHE"
        private const val TRACKER_PARAM_CACHE_DATA = "TRACKER_PARAM_CACHE_DATA"

        private val sInstance: TrackerParamCacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TrackerParamCacheUtil()
        }

        @JvmStatic
        fun getInstance(): TrackerParamCacheUtil = sInstance
    }

    private var data: TrackerParamData? = null

    fun setCacheData(trackerParamData: TrackerParamData) {
        trackerParamData.timeStamp = System.currentTimeMillis()
        data = trackerParamData
        CacheUtils.getCache(TRACKER_PARAM_CACHE_FILE).put(TRACKER_PARAM_CACHE_DATA, trackerParamData)
    }

    /**
     * The memory copy first; otherwise the stored one, null when nothing was stored.
     */
    val cacheData: TrackerParamData?
        get() = data ?: CacheUtils.getCache(TRACKER_PARAM_CACHE_FILE)
            .getObject(TRACKER_PARAM_CACHE_DATA, TrackerParamData::class.java)
            ?.also { data = it }

    /**
     * Drops the user's parameters, e.g. on logout.
     */
    fun clearCache() {
        data = null
        CacheUtils.getCache(TRACKER_PARAM_CACHE_FILE).clear()
    }
}
