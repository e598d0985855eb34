/*
 * Keeps one timestamp for each of four notification kinds (coupon list, order service, after sale,
 * local life) in a named preference cache, with an in-memory copy of each. A getter returns the
 * memory copy when it is set. Otherwise it reads the cache and keeps that value, so after the
 * first read the preferences are not read again until clearCache. A setter writes to both the
 * cache and memory, but only for positive times. Callers share one object through the lazily
 * created instance.
 */
package ca.jalvabex.common.ui.widgets.notification

import ca.jalvabex.android.cache.CacheManager

class ActivityRemindNotificationTimeCacheUtil {
    /**
     * 活动提醒通知时间缓存
     */
    private val mCacheProxy by lazy {
        CacheManager.getPreferenceCacheProxy(
            CACHE_NAME_TIME_ACTIVITY_REMIND_NOTIFICATION
        )
    }

    /**
     * Null means the value has not been read yet. Whatever getLong returns, including for a
     * missing key, is stored here and is not reread.
     */
    private var couponListTime: Long? = null
    private var orderServiceTime: Long? = null
    private var afterSaleTime: Long? = null
    private var localLifeTime: Long? = null

    fun getCouponListCacheTime(): Long {
        // apply stores the value read from the cache in the field and still returns it to the
        // caller.
        return couponListTime ?: mCacheProxy.getLong(
            KEY_TIME_NOTIFICATION_COUPON_LIST
        ).apply { couponListTime = this }
    }

    fun getOrderServiceCacheTime(): Long {
        return orderServiceTime ?: mCacheProxy.getLong(
            KEY_TIME_NOTIFICATION_ORDER_SERVICE
        ).apply { orderServiceTime = this }
    }

    fun getAfterSaleCacheTime(): Long {
        return afterSaleTime ?: mCacheProxy.getLong(
            KEY_TIME_NOTIFICATION_AFTER_SALE
        ).apply { afterSaleTime = this }
    }

    fun getLocalLifeCacheTime(): Long {
        return localLifeTime ?: mCacheProxy.getLong(
            KEY_TIME_NOTIFICATION_LOCAL_LIFE
        ).apply { localLifeTime = this }
    }

    fun setCouponListCacheTime(time: Long) {
        // Zero and negative times are ignored, so both stored copies keep their earlier value. For
        // example, setCouponListCacheTime(0) leaves the previous coupon time in place.
        if (time > 0L) {
            mCacheProxy.putLong(KEY_TIME_NOTIFICATION_COUPON_LIST, time)
            couponListTime = time
        }
    }

    fun setOrderServiceCacheTime(time: Long) {
        if (time > 0L) {
            mCacheProxy.putLong(KEY_TIME_NOTIFICATION_ORDER_SERVICE, time)
            orderServiceTime = time
        }
    }

    fun setAfterSaleCacheTime(time: Long) {
        if (time > 0L) {
            mCacheProxy.putLong(KEY_TIME_NOTIFICATION_AFTER_SALE, time)
            afterSaleTime = time
        }
    }

    fun setLocalLifeCacheTime(time: Long) {
        if (time > 0L) {
            mCacheProxy.putLong(KEY_TIME_NOTIFICATION_LOCAL_LIFE, time)
            localLifeTime = time
        }
    }

    fun clearCache() {
        // Clears every key under this cache name. The fields are reset so that the next getter
        // reads the cache again instead of returning a stale copy.
        mCacheProxy.clear()
        couponListTime = null
        orderServiceTime = null
        afterSaleTime = null
        localLifeTime = null
    }

    companion object {
        private const val CACHE_NAME_TIME_ACTIVITY_REMIND_NOTIFICATION =
            "activity_remind_notification_time_cache"
        private const val KEY_TIME_NOTIFICATION_COUPON_LIST = "key_time_notification_coupon_list"
        private const val KEY_TIME_NOTIFICATION_ORDER_SERVICE = "key_time_notification_order_service"
        private const val KEY_TIME_NOTIFICATION_AFTER_SALE = "key_time_notification_after_sale"
        private const val KEY_TIME_NOTIFICATION_LOCAL_LIFE = "key_time_notification_local_life"

        /**
         * SYNCHRONIZED ensures only one instance is created, even when it is first accessed from
         * several threads. The getters and setters themselves are not synchronized.
         */
        val instance: ActivityRemindNotificationTimeCacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityRemindNotificationTimeCacheUtil()
        }
    }
}
