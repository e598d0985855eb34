package com.ca.jalvabex.datastore.user

import ca.jalvabex.android.cache.CacheManager
import ca.jalvabex.android.cache.ICacheProxy

/**
 * The last login's phone number, kept on disk so the login page can fill it in next time.
 */
object LastUserLoginCache {

    private const val CACHE_FILE = "last_user_login_cache"
    private const val KEY_LAST_USER_LOGIN_INFO = "last_user_login_info"

    private val cache: ICacheProxy
        get() = CacheManager.getPreferenceCacheProxy(CACHE_FILE)

    /**
     * Setting null forgets the last login.
     */
    var lastUserLoginInfo: LastUserLoginInfo?
        get() = cache.getObject(KEY_LAST_USER_LOGIN_INFO, LastUserLoginInfo::class.java)
        set(value) {
            if (value == null) {
                cache.remove(KEY_LAST_USER_LOGIN_INFO)
            } else {
                cache.putObject(KEY_LAST_USER_LOGIN_INFO, value)
            }
        }
}
