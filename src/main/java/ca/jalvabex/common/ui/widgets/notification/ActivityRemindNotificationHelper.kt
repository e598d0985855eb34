/*
 * Decides, for four reminder types, whether to show a prompt to turn on system notifications, and
 * records when each prompt was last shown. Each setter stores the current time in
 * ActivityRemindNotificationTimeCacheUtil. Each isNeedShow method pairs that stored time with a
 * day interval from ApplicationMemory and passes both to one private check. A caller should record
 * the time after showing a prompt, or the check keeps returning true.
 */
package ca.jalvabex.common.ui.widgets.notification

import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.cache.ApplicationMemory

/**
 * 开启系统权限提示的辅助类
 */

object ActivityRemindNotificationHelper {

    /**
     * 描述：设置收藏商家通知的缓存时间
     */
    fun setOrderServiceRemindNotificationTime() {
        ActivityRemindNotificationTimeCacheUtil.instance.setOrderServiceCacheTime(System.currentTimeMillis())
    }

    /**
     * 描述：是否需要显示收藏商家通知
     */
    fun isNeedShowOrderServiceRemindNotification(): Boolean {
        // The order-service check uses the collection interval from ApplicationMemory, which
        // matches the collection wording in the comments above.
        val config =
            ApplicationMemory.getInstance().collectionRemindNotificationTimeConfig
        val cache = ActivityRemindNotificationTimeCacheUtil.instance.getOrderServiceCacheTime()
        return checkNeedShowRemindNotification(config, cache)
    }

    /**
     * 描述：设置优惠券通知的缓存时间
     */
    fun setCouponListRemindNotificationTime() {
        ActivityRemindNotificationTimeCacheUtil.instance.setCouponListCacheTime(System.currentTimeMillis())
    }

    /**
     * 描述：是否需要显示优惠券通知
     */
    fun isNeedShowCouponsRemindNotification(): Boolean {
        val config =
            ApplicationMemory.getInstance().couponsRemindNotificationTimeConfig
        val cache = ActivityRemindNotificationTimeCacheUtil.instance.getCouponListCacheTime()
        return checkNeedShowRemindNotification(config, cache)
    }

    /**
     * 描述：设置售后通知的缓存时间
     */
    fun setAfterSaleRemindNotificationTime() {
        ActivityRemindNotificationTimeCacheUtil.instance.setAfterSaleCacheTime(System.currentTimeMillis())
    }

    /**
     * 描述：是否需要显示售后通知
     */
    fun isNeedShowAfterSaleRemindNotification(): Boolean {
        val config =
            ApplicationMemory.getInstance().afterSaleRemindNotificationTimeConfig
        val cache = ActivityRemindNotificationTimeCacheUtil.instance.getAfterSaleCacheTime()
        return checkNeedShowRemindNotification(config, cache)
    }

    /**
     * 描述：设置本地生活通知的缓存时间
     */
    fun setLocalLifeRemindNotificationTime() {
        ActivityRemindNotificationTimeCacheUtil.instance.setLocalLifeCacheTime(System.currentTimeMillis())
    }

    /**
     * 描述：是否需要显示本地生活通知
     */
    fun isNeedShowLocalLifeRemindNotification(): Boolean {
        val config =
            ApplicationMemory.getInstance().localLifeRemindNotificationTimeConfig
        val cache = ActivityRemindNotificationTimeCacheUtil.instance.getLocalLifeCacheTime()
        return checkNeedShowRemindNotification(config, cache)
    }

    /**
     * 系统通知已开启时不显示；否则从未记录过或距上次记录已超过 config 天时显示
     */
    private fun checkNeedShowRemindNotification(config: Int, cache: Long): Boolean {
        // When system notifications are already enabled, no prompt is shown whatever the interval,
        // and the stored time is not read.
        if (NotificationShowManager.getInstance().systemNotificationEnable(
                BaseApplication.getApplication()
            )
        ) {
            return false
        }
        // A stored time of zero or less counts as never recorded. The Long literal keeps the
        // multiplication in Long. With config 3, the gap must reach 259,200,000 ms. With config 0,
        // the prompt shows on every call.
        return cache <= 0 || (System.currentTimeMillis() - cache >= config * 86400000L)
    }

    /**
     * Clears through the same cache util that all four setters write to.
     */
    fun clearCache() {
        ActivityRemindNotificationTimeCacheUtil.instance.clearCache()
    }

}
