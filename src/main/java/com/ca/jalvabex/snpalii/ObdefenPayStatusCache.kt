package com.ca.jalvabex.snpalii

import ca.jalvabex.android.cache.CacheManager
import ca.jalvabex.android.cache.ICacheProxy

/**
 * Obdefen Pay flags kept on disk: whether the one-time prompt before the first payment was shown.
 */
object ObdefenPayStatusCache {

    private const val CACHE_FILE = "obdefen_pay_status_cache"
    private const val KEY_PAY_PROMPTED = "obdefen_pay_prompted"

    private val cache: ICacheProxy
        get() = CacheManager.getPreferenceCacheProxy(CACHE_FILE)

    fun isPayPrompted(): Boolean = cache.getBoolean(KEY_PAY_PROMPTED, false)

    fun setPayPrompted(prompted: Boolean) {
        cache.putBoolean(KEY_PAY_PROMPTED, prompted)
    }
}
