/*
 * Keeps the search extension config in memory and in the cache named SEARCH_CONFIG_EXT_CACHE_DATA,
 * stored under the current getGeneralVersionKeyLanguage key.
 */
package ca.jalvabex.common.cache

import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.entity.SearchExtConfigBean
import ca.jalvabex.common.utils.getGeneralVersionKeyLanguage

/**
 * 搜索配置
 */
class SearchConfigExtCacheUtil private constructor() {

    companion object {

        private const val SEARCH_CONFIG_EXT_CACHE_DATA = "SEARCH_CONFIG_EXT_CACHE_DATA"

        val instance: SearchConfigExtCacheUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SearchConfigExtCacheUtil()
        }
    }

    private var data: SearchExtConfigBean? = null


    /**
     * 设置搜索配置缓存数据
     */
    fun setExtCacheData(extData: SearchExtConfigBean) {
        // Memory is set before the cache write, so later reads in this process get the new value
        // without touching the cache.
        data = extData
        CacheUtils.getCache(SEARCH_CONFIG_EXT_CACHE_DATA).put(
            getGeneralVersionKeyLanguage(
                BaseApplication.getApplication()
            ), extData
        )
    }

    /**
     * 获取搜索配置缓存数据
     */
    fun getExtCacheData(): SearchExtConfigBean? {
        // Reads the cache only while memory is null. After that, the memory copy is returned even
        // if the language key has changed.
        return data ?: let {
            data = CacheUtils.getCache(SEARCH_CONFIG_EXT_CACHE_DATA)
                .getObject(
                    getGeneralVersionKeyLanguage(BaseApplication.getApplication()),
                    SearchExtConfigBean::class.java
                )
            data
        }
    }
}
