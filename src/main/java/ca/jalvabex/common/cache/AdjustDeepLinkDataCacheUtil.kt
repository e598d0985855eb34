/*
 * Keeps wake-up deep link data with channel attribution, held by DeeplinkDataManager, along with a
 * write timestamp in its own preference file. setCacheData and setOrAppendAdjustWakeData both
 * stamp the time. getCacheData reports the data as null once it is older than the configured
 * validity window. The timestamp sits in cacheTime and is loaded from the file only when first
 * needed.
 */
package ca.jalvabex.common.cache

import ca.jalvabex.android.analytics.deeplink.DeeplinkDataManager
import ca.jalvabex.android.analytics.deeplink.OSAppData
import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.android.cache.sp.ICache
import ca.jalvabex.common.base.BaseApplication

/**
 * 存储带有渠道归因的Adjust深度链接数据
 */
class AdjustDeepLinkDataCacheUtil private constructor() {

    private var cacheTime: Long? = null

    companion object {
        //文件名
        private const val ADJUST_DEEPLINK_CACHE_FILE = "adjust_deeplink_cache_file"

        //存储的文件key值，存的是时间戳
        private const val ADJUST_DEEPLINK_CACHE_TIME_DATA = "adjust_deeplink_cache_time_data"

        /**
         * The shared instance, for callers that ask for it as getInstance().
         */
        @JvmStatic
        fun getInstance(): AdjustDeepLinkDataCacheUtil = instance

        @get:JvmName("instanceValue")
        val instance: AdjustDeepLinkDataCacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The shared DeeplinkDataManager is initialised with the application before the first
            // instance exists, so every method here can use it.
            DeeplinkDataManager.getInstance().init(BaseApplication.getApplication())
            AdjustDeepLinkDataCacheUtil()
        }

    }

    /**
     * 写入唤醒缓存数据
     */
    fun setCacheData(data: OSAppData?) {
        data ?: return
        DeeplinkDataManager.getInstance().setWakeUpAppData(data)
        setCacheTime()
    }

    fun setOrAppendAdjustWakeData(dataKey: String, dataValue: String) {
        val cacheWakeData = getCacheData()
        // A null read means there is no data or it has expired, so old entries are dropped and a
        // new time window starts before the pair is added.
        if (cacheWakeData == null) {
            DeeplinkDataManager.getInstance().clearWakeUpAppData()
            setCacheTime()
        }
        DeeplinkDataManager.getInstance().setOrAppendWakeData(dataKey, dataValue)
    }

    private fun setCacheTime() {
        val currentTime = System.currentTimeMillis()
        cacheTime = currentTime
        getICache().put(ADJUST_DEEPLINK_CACHE_TIME_DATA, currentTime)

    }

    private fun getMaxValidityTime(): Long {
        // Hours come from the configured expiry, or 24 when unset; 24 hours gives 24 * 3,600,000 =
        // 86,400,000 ms.
        val maxValidityHours = ApplicationMemory.getInstance().adChannelDataExpiredTime ?: 24
        return maxValidityHours * 60 * 60 * 1000L
    }

    private fun getAdjustDataCacheTime(): Long {
        if (cacheTime == null){
            // 0 means no timestamp was ever saved.
            cacheTime = getICache().getLong(ADJUST_DEEPLINK_CACHE_TIME_DATA, 0L)
        }
        return cacheTime ?: 0L
    }


    private fun getICache(): ICache {
        return CacheUtils.getCache(ADJUST_DEEPLINK_CACHE_FILE)
    }

    private fun isExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        return (currentTime - getAdjustDataCacheTime()) > getMaxValidityTime()
    }

    /**
     * 读取唤醒缓存数据
     */
    fun getCacheData(): OSAppData? {
        // 查看缓存
        var cacheJsData = DeeplinkDataManager.getInstance().loadWakeUpData()
        cacheJsData ?: return null
        // 判断缓存是否在合理时间段
        if (getAdjustDataCacheTime() != 0L && isExpired()){
            // Expiry is checked only when a timestamp exists; expired data is returned as null but
            // left in storage.
            cacheJsData = null
        }
        if (cacheJsData != null){
            //首次进入时，缓存没有时间，需要重新写入
            if (getAdjustDataCacheTime() == 0L){
                // Data found with no timestamp yet is stamped now, so its validity window starts
                // from this first read.
                setCacheTime()
            }
        }
        return cacheJsData
    }
}
