/*
 * Holds the search config bean and the server-minus-local clock difference, each in a memory field
 * backed by the search_config_file cache. Saving the bean also recomputes the difference from its
 * timestamp. The getters fill memory from the file on first use.
 */
package ca.jalvabex.common.cache

import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.common.entity.SearchConfigBeanV2
import java.util.concurrent.TimeUnit

/**
 * 管理配置数据的缓存
 */
class SearchConfigCacheUtil private constructor() {

    companion object {
        const val SEARCH_CONFIG_FILE = "search_config_file"
        const val SEARCH_CONFIG_CACHE_DATA = "SEARCH_CONFIG_CACHE_DATA"
        const val SEARCH_CONFIG_TIME_DIFF = "SEARCH_CONFIG_TIME_DIFF"
        val instance: SearchConfigCacheUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SearchConfigCacheUtil()
        }
    }

    private var data: SearchConfigBeanV2? = null
    private var timeDiff: Long? = null

    /**
     * 设置搜索配置缓存数据
     */
    fun setSearchConfigCacheData(searchConfigData: SearchConfigBeanV2) {
        data = searchConfigData
        val iCache = CacheUtils.getCache(SEARCH_CONFIG_FILE)
        iCache.put(SEARCH_CONFIG_CACHE_DATA, searchConfigData)
        cacheTimeDiff(searchConfigData.timestamp)
    }

    @Synchronized
    fun cacheTimeDiff(serverTimestamp: Long?) {
        // Converted to seconds, so serverTimestamp is treated as seconds too.
        val localTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // A missing or non-positive server time falls back to localTime, giving a difference of 0.
        // Otherwise, a server time of 1,000 against a local time of 990 gives 10 seconds.
        val serverTime = serverTimestamp.let { if (it != null && it > 0L) it else null }
            ?: localTime
        timeDiff = serverTime - localTime
        CacheUtils.getCache(SEARCH_CONFIG_FILE).put(SEARCH_CONFIG_TIME_DIFF, timeDiff!!)
    }

    @Synchronized
    fun getTimeDiff(): Long {
        return timeDiff ?: let {
            CacheUtils.getCache(SEARCH_CONFIG_FILE).getLong(SEARCH_CONFIG_TIME_DIFF)
                .also { timeDiff = it }
        } ?: 0L
    }

    /**
     * 获取搜索配置缓存数据
     */
    fun getSearchConfigCacheData(): SearchConfigBeanV2? {
        return data ?: let {
            // The file is read only while memory is null, so after clearConfigCache it is read
            // again.
            data = CacheUtils.getCache(SEARCH_CONFIG_FILE)
                .getObject(SEARCH_CONFIG_CACHE_DATA, SearchConfigBeanV2::class.java)
            data
        }
    }

    /**
     * 清空配置缓存
     */
    fun clearConfigCache() {
        // Clears the stored file and the in-memory data and timeDiff.
        CacheUtils.getCache(SEARCH_CONFIG_FILE).clear()
        data = null
        timeDiff = null
    }
}
