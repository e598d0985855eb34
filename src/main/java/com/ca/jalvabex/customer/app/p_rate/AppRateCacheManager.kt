/*
 * Decides whether the rating prompt should be requested by counting calls inside a one-day window
 * that starts at the first recorded call. The window start and the count are both kept in memory
 * and mirrored to a key-value cache file, so they survive restarts. Each isNeedRequestAppRate call
 * either increments the count or starts a new window, then compares the count with the user rate
 * count from ApplicationMemory.
 */
package com.ca.jalvabex.customer.app.p_rate

import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.isWithin

/**
 * @desc:缓存评分逻辑
 **/
object AppRateCacheManager {

    private const val APP_RATE_FILE = "app_rate_file"
    private const val APP_RATE_CACHE_TIME = "app_rate_cache_time"
    private const val APP_RATE_HOME_VISIBLE_COUNT = "app_rate_home_visible_count"

    /**
     * Zero means not yet loaded; the first isNeedRequestAppRate call fills it from the cache.
     */
    private var appRateCacheTime = 0.toLong()//记录缓存的时间

    private var homeVisibleCount = 0//评分弹窗可见次数

    private fun saveHomeVisibleCount() {
        homeVisibleCount++
        CacheUtils.getCache(APP_RATE_FILE).put(APP_RATE_HOME_VISIBLE_COUNT, homeVisibleCount)
    }

    private fun getHomeVisibleCount(): Int {
        // Zero also counts as not loaded, so a count just reset to zero is read again from the
        // cache, which also holds zero.
        if (homeVisibleCount > 0) {
            return homeVisibleCount
        }
        homeVisibleCount = CacheUtils.getCache(APP_RATE_FILE).getInt(APP_RATE_HOME_VISIBLE_COUNT, 0)
        return homeVisibleCount
    }

    private fun clearHomeVisibleCount() {
        homeVisibleCount = 0
        CacheUtils.getCache(APP_RATE_FILE).put(APP_RATE_HOME_VISIBLE_COUNT, homeVisibleCount)
    }

    /**
     * 86,400,000 ms; the Int product fits before it is widened to Long.
     */
    private const val oneDayInMillis: Long = (60 * 60 * 24 * 1000).toLong()

    /**
     * Returns true only on the call where the count exactly equals the configured value. With a
     * value of 3, the third call in a window returns true and the fourth returns false. A call
     * made after the window has ended starts a new window with a count of zero, so that call is
     * not counted itself.
     */
    fun isNeedRequestAppRate(): Boolean {
        val nowTime = System.currentTimeMillis()
        if (appRateCacheTime == 0.toLong()) {
            // When no time was ever stored, the window starts now and that time is persisted.
            var recordTime = CacheUtils.getCache(APP_RATE_FILE).getLong(APP_RATE_CACHE_TIME, 0)
            if (recordTime == 0.toLong()) {
                CacheUtils.getCache(APP_RATE_FILE).put(APP_RATE_CACHE_TIME, nowTime)
                recordTime = nowTime
            }
            appRateCacheTime = recordTime
        }
        //在一天内
        if (isWithin(nowTime, appRateCacheTime, oneDayInMillis)) {
            saveHomeVisibleCount()
        } else {
            //超过一天了，则覆盖缓存
            CacheUtils.getCache(APP_RATE_FILE).put(APP_RATE_CACHE_TIME, nowTime)
            appRateCacheTime = nowTime
            clearHomeVisibleCount()
        }
        if (getHomeVisibleCount() == ApplicationMemory.getInstance().getUserRateCount()) {
            return true
        }
        return false
    }
}
