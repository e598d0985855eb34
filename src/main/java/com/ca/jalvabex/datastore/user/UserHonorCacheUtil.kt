/*
 * Caches the user honor model in memory and in a preference cache proxy. The getter loads from
 * storage only while nothing is held in memory. The userHonorData property routes a non-null
 * assignment through setUserHonorData and a null assignment through clearCache. All callers share
 * one lazily created instance.
 */
package com.ca.jalvabex.datastore.user

import ca.jalvabex.android.cache.CacheManager
import ca.jalvabex.android.cache.ICacheProxy
import com.ca.jalvabex.model.user.UserHonorInfoModel
import kotlin.LazyThreadSafetyMode

/**
 * @Description: 用户荣誉体系缓存类
 */
class UserHonorCacheUtil {

    private var userHonorInfoModel: UserHonorInfoModel? = null

    /**
     * Memory is updated before storage, so the getter returns the new value even before
     * persistence.
     */
    fun setUserHonorData(data: UserHonorInfoModel) {
        userHonorInfoModel = data
        iCache.putObject(DATA_HONORARY_USER, data)
    }

    /**
     * A null result leaves the field null, so the next call reads storage again.
     */
    fun getUserHonorData(): UserHonorInfoModel? {
        if (userHonorInfoModel == null) {
            userHonorInfoModel = iCache.getObject(DATA_HONORARY_USER, UserHonorInfoModel::class.java)
        }
        return userHonorInfoModel
    }

    /**
     * Property form of getUserHonorData/setUserHonorData; assigning null clears the cache.
     */
    var userHonorData: UserHonorInfoModel?
        @JvmName("userHonorDataValue") get() = getUserHonorData()
        /**
         * Assigning null is the property route to clearCache.
         */
        @JvmName("setUserHonorDataValue") set(value) {
            if (value != null) setUserHonorData(value) else clearCache()
        }

    private val iCache: ICacheProxy
        get() {
            return CacheManager
                .getPreferenceCacheProxy(USER_HONOR_CACHE_FILE)
        }

    /**
     * Clears the whole "user_honor_cache_file" proxy, not just the honor key.
     */
    fun clearCache() {
        userHonorInfoModel = null
        iCache.clear()
    }

    companion object {

        /**
         * The shared instance, for callers that ask for it as getInstance().
         */
        @JvmStatic
        fun getInstance(): UserHonorCacheUtil = instance

        @get:JvmName("instanceValue")
        val instance: UserHonorCacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserHonorCacheUtil() }
        private const val USER_HONOR_CACHE_FILE = "user_honor_cache_file"

        private const val DATA_HONORARY_USER = "data_honorary_user"
    }
}
