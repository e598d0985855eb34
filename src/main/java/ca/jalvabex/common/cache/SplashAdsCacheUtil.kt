/*
 * Keeps the splash-ad file id and its timestamp in one named cache store, under keys prefixed by
 * country and WeChat id. One lazily built instance is shared. The writer joins nation and wechatId
 * itself, while both getters use ApplicationMemory's getCountryAndWeChatId() prefix, so a stored
 * value is found only when that prefix equals nation + wechatId.
 */
package ca.jalvabex.common.cache

import ca.jalvabex.android.cache.sp.CacheUtils

import kotlin.LazyThreadSafetyMode

/**
 * 启动页广告图片缓存
 */
class SplashAdsCacheUtil private constructor() {

    companion object {
        private const val SPLASH_CACHE_ADS_FILE = "SPLASH_CACHE_ADS_FILE"

        private const val KEY_FILE_ID = "KEY_FILE_ID"
        private const val KEY_TIME_STAMP = "KEY_TIME_STAMP"

        /**
         * The shared instance, for callers that ask for it as getInstance().
         */
        @JvmStatic
        fun getInstance(): SplashAdsCacheUtil = instance

        /**
         * The property getter is renamed so it does not clash on the JVM with the explicit
         * getInstance() above.
         */
        @get:JvmName("instanceValue")
        val instance: SplashAdsCacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SplashAdsCacheUtil() }
    }

    /**
     * 获取缓存的广告文件id
     */
    val loadingAdsCacheFileId: String?
        get() = CacheUtils.getCache(SPLASH_CACHE_ADS_FILE)
            .getString(ApplicationMemory.getInstance().getCountryAndWeChatId() + KEY_FILE_ID)

    /**
     * 获取缓存的广告时间戳
     */
    val loadingAdsCacheTime: Long
        get() = CacheUtils.getCache(SPLASH_CACHE_ADS_FILE)
            .getLong(ApplicationMemory.getInstance().getCountryAndWeChatId() + KEY_TIME_STAMP)

    /**
     * For example, nation "A" and wechatId "b" give the keys "AbKEY_FILE_ID" and
     * "AbKEY_TIME_STAMP", written in two separate puts.
     */
    fun setLoadingAdsCacheFileId(fileId: String, timeStamp: Long, nation: String, wechatId: String) {
        CacheUtils.getCache(SPLASH_CACHE_ADS_FILE).put(nation + wechatId + KEY_FILE_ID, fileId)
        CacheUtils.getCache(SPLASH_CACHE_ADS_FILE).put(nation + wechatId + KEY_TIME_STAMP, timeStamp)
    }
}
