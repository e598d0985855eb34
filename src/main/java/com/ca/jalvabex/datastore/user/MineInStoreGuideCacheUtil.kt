/*
 * Remembers whether the in-store scan guide has been shown. A boolean flag is persisted in the
 * "mine_config_cache" preference cache and memoized in memory after the first read or write.
 * Callers share one lazily created instance.
 */
package com.ca.jalvabex.datastore.user

import ca.jalvabex.android.cache.sp.CacheUtils
import kotlin.LazyThreadSafetyMode

/**
 * @Description: 我的模块店内扫码引导 缓存
 */
class MineInStoreGuideCacheUtil {

    /**
     * Null means the persisted flag hasn't been read yet.
     */
    private var isShowed: Boolean? = null

    fun setInStoreGuideShowed() {
        // Persisted before the field is set, so the in-memory value never claims more than storage
        // holds.
        CacheUtils.getCache(MINE_CONFIG_CACHE).put(IS_IN_STORE_PAY_SHOWED, true)
        isShowed = true
    }

    fun isInStoreGuideShowed(): Boolean {
        if (isShowed != null) return isShowed!!
        isShowed = CacheUtils.getCache(MINE_CONFIG_CACHE).getBoolean(IS_IN_STORE_PAY_SHOWED, false)
        return isShowed!!
    }

    companion object {

        /**
         * The shared instance, for callers that ask for it as getInstance().
         */
        @JvmStatic
        fun getInstance(): MineInStoreGuideCacheUtil = instance

        @get:JvmName("instanceValue")
        val instance: MineInStoreGuideCacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MineInStoreGuideCacheUtil() }

        private const val MINE_CONFIG_CACHE = "mine_config_cache"
        private const val IS_IN_STORE_PAY_SHOWED = "isInStorePayShowed"
    }
}
