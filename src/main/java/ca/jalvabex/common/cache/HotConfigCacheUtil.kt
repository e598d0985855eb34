/*
 * Keeps the CMS hot config object in memory and in a preference file under a key from
 * getGeneralVersionKeyLanguage. Reads return the memory copy when present, otherwise load it from
 * the file and keep it; null means nothing is stored.
 */
package ca.jalvabex.common.cache

import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.entity.HotConfigBean
import ca.jalvabex.common.utils.getGeneralVersionKeyLanguage

class HotConfigCacheUtil private constructor(){


    private var hotConfigBean: HotConfigBean? = null

    companion object{
        private const val HOT_CONFIG_CACHE_DATA = "HOT_CONFIG_CACHE_DATA_V2"
        val instance:HotConfigCacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HotConfigCacheUtil()
        }
    }

    /**
     * CMS配置存入缓存
     */
    fun setHotConfigCacheData(hotConfigBean: HotConfigBean) {
        this.hotConfigBean = hotConfigBean
        if (hotConfigBean != null) {
            // Stored as an object under the same key that reads use.
            CacheUtils.getCache(HOT_CONFIG_CACHE_DATA).put(BaseApplication.getApplication().getGeneralVersionKeyLanguage(), hotConfigBean)
        }
    }

    /**
     * 获取cms缓存的配置，如无数据，返回null
     */
    fun getHotConfigCacheData(): HotConfigBean? {
        hotConfigBean?.let {
            return it
        }
        val cache = CacheUtils.getCache(HOT_CONFIG_CACHE_DATA)
        // A null result leaves hotConfigBean null, so the next call reads the file again.
        hotConfigBean = cache.getObject(BaseApplication.getApplication().getGeneralVersionKeyLanguage(), HotConfigBean::class.java)

        return hotConfigBean
    }

}
