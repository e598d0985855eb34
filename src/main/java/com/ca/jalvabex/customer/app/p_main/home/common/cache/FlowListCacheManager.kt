package com.ca.jalvabex.customer.app.p_main.home.common.cache

import ca.jalvabex.android.cache.sp.CacheUtils

/**
 * Keeps the first restaurants of the English home flow (as json) so the next start can show them
 * before the list is loaded again.
 */
object FlowListCacheManager {

    private const val CACHE_FILE = "home_flow_list_cache"
    private const val KEY_EN_FLOW_DATA = "en_flow_data"

    /**
     * A null or empty json clears the kept list.
     */
    fun cacheEnFlowData(json: String?) {
        val cache = CacheUtils.getCache(CACHE_FILE)
        if (json.isNullOrEmpty()) {
            cache.remove(KEY_EN_FLOW_DATA)
        } else {
            cache.put(KEY_EN_FLOW_DATA, json)
        }
    }
}
