package ca.jalvabex.common.cache

import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.entity.TabBarBean
import ca.jalvabex.common.utils.getGeneralVersionKeyLanguage

/**
 * 首页底部Tab配置缓存
 *
 * The last tab bar list received, per region, version and language, so the main page can show it
 * before the network answers.
 */
class HomeTabBarCacheUtilV2 private constructor() {

    companion object {
        private const val HOME_TAB_BAR_CACHE_DATA_V2 = "HOME_TAB_BAR_CACHE_DATA_V2"

        private val sInstance: HomeTabBarCacheUtilV2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HomeTabBarCacheUtilV2()
        }

        @JvmStatic
        fun getInstance(): HomeTabBarCacheUtilV2 = sInstance
    }

    /**
     * A null list removes the stored one.
     */
    fun setHomeTabBarListData(tabBarList: List<TabBarBean>?) {
        val cache = CacheUtils.getCache(HOME_TAB_BAR_CACHE_DATA_V2)
        val key = getGeneralVersionKeyLanguage(BaseApplication.getApplication())
        if (tabBarList == null) {
            cache.remove(key)
        } else {
            cache.put(key, JsonParseUtils.parseObjectToJson(tabBarList))
        }
    }

    /**
     * The stored list, empty when nothing was stored.
     */
    val localHomeTabBarListData: List<TabBarBean>
        get() {
            val json = CacheUtils.getCache(HOME_TAB_BAR_CACHE_DATA_V2)
                .getString(getGeneralVersionKeyLanguage(BaseApplication.getApplication()))
            return JsonParseUtils.parseArrayJson(json, TabBarBean::class.java)?.filterNotNull() ?: emptyList()
        }
}
