package ca.jalvabex.common.cache

import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.entity.SearchWordLinkConfigBean
import ca.jalvabex.common.utils.getGeneralVersionKeyLanguage

/**
 * 搜索关键字跳转配置
 *
 * Keeps the keyword-to-link config per region, version and language, in memory and on disk.
 */
class SearchWordLinkConfigCacheUtil private constructor() {

    companion object {
        private const val SEARCH_WORD_LINK_CONFIG_CACHE_DATA = "SEARCH_WORD_LINK_CONFIG_CACHE_DATA"

        private val sInstance: SearchWordLinkConfigCacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SearchWordLinkConfigCacheUtil()
        }

        @JvmStatic
        fun getInstance(): SearchWordLinkConfigCacheUtil = sInstance
    }

    private var data: SearchWordLinkConfigBean? = null
    private var dataKey: Any? = null

    /**
     * A null config is ignored, so the previous one stays.
     */
    fun setSearchWorkLinkConfigData(config: SearchWordLinkConfigBean?) {
        config ?: return
        val key = getGeneralVersionKeyLanguage(BaseApplication.getApplication())
        data = config
        dataKey = key
        CacheUtils.getCache(SEARCH_WORD_LINK_CONFIG_CACHE_DATA)
            .put(key, config)
    }

    private fun getSearchWorkLinkConfigData(): SearchWordLinkConfigBean? {
        val key = getGeneralVersionKeyLanguage(BaseApplication.getApplication())
        if (key != dataKey) {
            data = null
        }
        return data ?: CacheUtils.getCache(SEARCH_WORD_LINK_CONFIG_CACHE_DATA)
            .getObject(
                key,
                SearchWordLinkConfigBean::class.java
            )?.also {
                data = it
                dataKey = key
            }
    }

    /**
     * The link configured for the keyword (compared after trimming), or null when the keyword opens
     * no page.
     */
    fun getSearchWordLink(keywords: String?): String? {
        val word = keywords?.trim()
        if (word.isNullOrEmpty()) {
            return null
        }
        return getSearchWorkLinkConfigData()?.wordLinks
            ?.firstOrNull { it.keyword?.trim() == word }
            ?.link
    }
}
