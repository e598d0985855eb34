/*
 * Keeps the member account bean in memory and in a preference cache file. The getter falls back to
 * the persisted object when nothing is held. Setting null or calling clearCache wipes the whole
 * file along with the memory copy.
 */
package com.ca.jalvabex.datastore.user

import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.android.cache.sp.ICache
import com.ca.jalvabex.model.user.UserAccountVipBean
import kotlin.LazyThreadSafetyMode

/**
 *Description:FT会员信息 缓存
 */
class UserAccountVipCacheUtil {
    private var cacheData: UserAccountVipBean? = null

    /**
     * Passing null clears every key in the cache file, not only the bean's key.
     */
    fun setUserAccountVipData(userAccountVipBean: UserAccountVipBean?) {
        cacheData = userAccountVipBean
        if (cacheData != null) {
            iCache.put(USER_ACCOUNT_VIP_CACHE_DATA, cacheData)
        } else {
            iCache.clear()
        }
    }

    fun getUserAccountInfoData(): UserAccountVipBean? {
        if (cacheData != null) return cacheData
        // While the result stays null, each call reads storage again.
        cacheData = iCache.getObject(USER_ACCOUNT_VIP_CACHE_DATA, UserAccountVipBean::class.java)
        return cacheData
    }

    /**
     * Resolved again on every access; no handle is kept in a field.
     */
    private val iCache: ICache
        get() {
            return CacheUtils.getCache(USER_ACCOUNT_VIP_CACHE_FILE)
        }

    fun clearCache() {
        iCache.clear()
        cacheData = null
    }

    companion object {
        private const val USER_ACCOUNT_VIP_CACHE_FILE = "user_account_vip_cache_file2"
        private const val USER_ACCOUNT_VIP_CACHE_DATA = "user_account_vip_cache_data"

        /**
         * The shared instance, for callers that ask for it as getInstance().
         */
        @JvmStatic
        fun getInstance(): UserAccountVipCacheUtil = instance

        @get:JvmName("instanceValue")
        val instance: UserAccountVipCacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserAccountVipCacheUtil() }
    }
}
