/*
 * Keeps the floating-ad bean for the order page and the times when users closed the home and order
 * floating ads. The bean lives in an in-memory field backed by a preference cache. Both are set
 * together, and the cache is read only when memory is empty. Every stored entry is keyed by
 * getGeneralVersionKeyLanguage, so cached beans and close times are kept separately per key. The
 * two needShow methods compare the stored close time with an interval in hours that defaults to 72
 * and can be replaced only in memory.
 */
package ca.jalvabex.common.cache

import ca.jalvabex.android.cache.CacheManager
import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.android.cache.sp.ICache
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.utils.getGeneralVersionKeyLanguage
import com.ca.jalvabex.model.common.HomeFloatingBean

/**
 * 订单浮窗广告
 */
class OrderFloatingAdsCacheUtil private constructor() {

    companion object {

        private const val ORDER_FLOATING_ADS_CLOSE_TIME = "ORDER_FLOATING_ADS_CLOSE_TIME"
        private const val HOME_FLOATING_ADS_CLOSE_TIME = "HOME_FLOATING_ADS_CLOSE_TIME"
        private const val ORDER_FLOATING_ADS_CACHE_DATA = "ORDER_FLOATING_ADS_CACHE_DATA"
        private const val DEFAULT_SHOW_INTERVAL_TIME = 72  //72小时
        private const val DEFAULT_CACHE_CLOSE_TIME = -1L

        /**
         * The shared instance, for callers that ask for it as getInstance().
         */
        @JvmStatic
        fun getInstance(): OrderFloatingAdsCacheUtil = instance

        /**
         * Renames the JVM getter so it does not clash with the getInstance() function above, which
         * would otherwise share its Java name.
         */
        @get:JvmName("instanceValue")
        val instance: OrderFloatingAdsCacheUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            OrderFloatingAdsCacheUtil()
        }
    }

    private var data: HomeFloatingBean? = null
    /**
     * Hours. The value is not persisted, so every new process starts back at 72.
     */
    private var showIntervalTime = DEFAULT_SHOW_INTERVAL_TIME

    /**
     * 设置订单浮窗广告卡片缓存数据
     */
    fun setOrderFloatingAdsCacheData(orderFloatingAds: HomeFloatingBean?) {
        data = orderFloatingAds
        val languageKey = getGeneralVersionKeyLanguage(BaseApplication.getApplication())
        if (null != orderFloatingAds) {
            iCache.put(languageKey, orderFloatingAds)
        } else {
            // A null bean removes the stored entry, so a later read cannot reload an old one.
            iCache.remove(languageKey)
        }
    }

    /**
     * 浮窗广告不展示时间
     */
    fun setFloatingAdsShowIntervalTime(time:Int?) {
        // Only positive values replace the interval: null, 0 or -5 leave the current value as it
        // is.
        time?.let {
            if(it > 0) it else null
        }?.let{value ->
            showIntervalTime = value
        }
    }

    /**
     * 获取订单浮窗广告卡片缓存数据
     */
    fun getOrderFloatingAdsCacheData(): HomeFloatingBean? {
        // When memory is empty, loads the bean from the cache and keeps it; a missing entry stays
        // null and is looked up again on the next call. Once loaded, the memory copy is returned
        // even if the language key has since changed.
        return data ?: let { iCache.getObject(getGeneralVersionKeyLanguage(BaseApplication.getApplication()), HomeFloatingBean::class.java)?.also { bean -> data = bean } }
    }

    /** [getOrderFloatingAdsCacheData] as a property, for callers that read it as one. */
    val orderFloatingAdsCacheData: HomeFloatingBean?
        @JvmName("orderFloatingAdsCacheDataValue") get() = getOrderFloatingAdsCacheData()

    /**
     * 初始化相关信息
     * @返回缓存信息
     */
    private val iCache: ICache
        get() {
            CacheManager.getPreferenceCacheProxy(ORDER_FLOATING_ADS_CACHE_DATA)
            return CacheUtils.getCache(ORDER_FLOATING_ADS_CACHE_DATA)
        }


    /**
     * 初始化相关信息
     * @返回缓存信息
     */
    private val homeFloatingAdsCacheICache: ICache
        get() {
            CacheManager.getPreferenceCacheProxy(HOME_FLOATING_ADS_CLOSE_TIME)
            return CacheUtils.getCache(HOME_FLOATING_ADS_CLOSE_TIME)
        }

    /**
     * 初始化相关信息
     * @返回缓存信息
     */
    private val orderFloatingAdsCacheICache: ICache
        get() {
            CacheManager.getPreferenceCacheProxy(ORDER_FLOATING_ADS_CLOSE_TIME)
            return CacheUtils.getCache(ORDER_FLOATING_ADS_CLOSE_TIME)
        }


    /**
     * 记录用户关闭首页浮窗广告时间
     */
    fun setHomeFloatingAdsCloseTime(closeTime: Long) {
        val languageKey = getGeneralVersionKeyLanguage(BaseApplication.getApplication())
        homeFloatingAdsCacheICache.put(languageKey, closeTime)
    }

    /**
     * 是否需要展示首页浮窗广告
     * @return true 需要展示， false 不需要展示 默认间隔72小时展示一次
     */
    fun needShowHomeFloatingAdsIcon(): Boolean {
        val diff = homeFloatingAdsCacheICache.getLong(getGeneralVersionKeyLanguage(BaseApplication.getApplication()))
        // Elapsed milliseconds must exceed hours × 3,600,000. With 72 hours that is 259,200,000
        // ms, so an ad closed exactly 72 hours ago is still hidden.
        return System.currentTimeMillis() - diff > showIntervalTime * 60 * 60 * 1000L
    }

    /**
     * 记录用户关闭订单浮窗广告时间
     */
    fun setOrderFloatingAdsCloseTime(closeTime: Long) {
        val languageKey = getGeneralVersionKeyLanguage(BaseApplication.getApplication())
        orderFloatingAdsCacheICache.put(languageKey, closeTime)
    }

    /**
     * 是否需要展示浮窗广告
     * @return true 需要展示， false 不需要展示 默认间隔72小时展示一次
     */
    fun needShowOrderFloatingAdsIcon(): Boolean {
        val diff = orderFloatingAdsCacheICache.getLong(getGeneralVersionKeyLanguage(BaseApplication.getApplication()))
        // Uses the same showIntervalTime as the home check, so setFloatingAdsShowIntervalTime
        // affects both.
        return System.currentTimeMillis() - diff > showIntervalTime * 60 * 60 * 1000L
    }
}
