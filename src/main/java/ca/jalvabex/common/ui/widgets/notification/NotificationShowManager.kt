/*
 * Decides whether notification prompts should show, and opens the system notification settings.
 * One shared instance keeps times in a preference cache. needShowSystemNotificationV2 reads the
 * close time written by closeNotificationBar, while needShowWechatCropNotificationV2 both reads
 * and writes its own time for each channel. Both go through isIntervalPassed, which applies the
 * hot config's switch and interval days from ApplicationMemory.
 */
package ca.jalvabex.common.ui.widgets.notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import ca.jalvabex.android.cache.CacheManager
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.NotificationSetting

/**
 * 描述：通知引导展示管理
 * 1、系统通知开关的判断与跳转系统设置
 * 2、根据热配置(开关、间隔天数)与本地记录的时间，判断各类通知引导是否需要展示
 */
class NotificationShowManager private constructor() {

    /**
     * 系统通知开启状态回调
     */
    interface SystemNotificationOpenStatusListener {
        fun onSystemNotificationOpenStatus(isOpen: Boolean)
    }

    /**
     * Created on first use, so the preference cache is not opened until a check runs or a close is
     * recorded.
     */
    private val cacheProxy by lazy {
        CacheManager.getPreferenceCacheProxy(CACHE_NAME_NOTIFICATION_SHOW)
    }

    /**
     * 描述：系统通知是否已开启
     */
    fun systemNotificationEnable(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 描述：打开本App的系统通知设置页，打不开时退回到应用详情页
     * @param openBlock 设置页已打开
     * @param failBlock 没有可用的上下文或设置页无法打开
     */
    @JvmOverloads
    fun openNotificationSettings(
        context: Context?,
        openBlock: (() -> Unit)? = null,
        failBlock: (() -> Unit)? = null
    ) {
        // With no context there is nothing to start an activity from, so only failBlock runs.
        if (context == null) {
            failBlock?.invoke()
            return
        }
        val notificationIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
        } else {
            // 8.0以下没有通知设置页的公开Action，使用系统约定的extra
            Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                putExtra("app_package", context.packageName)
                putExtra("app_uid", context.applicationInfo.uid)
            }
        }
        val detailIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        // The details page is tried only when the notification page cannot be started. Because ||
        // stops at the first success, openBlock runs at most once.
        val opened = startSettings(context, notificationIntent) || startSettings(context, detailIntent)
        if (opened) {
            openBlock?.invoke()
        } else {
            failBlock?.invoke()
        }
    }

    private fun startSettings(context: Context, intent: Intent): Boolean {
        // A context that is not an Activity has no task to start into, so the new-task flag is
        // added to the intent itself.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Any exception from startActivity, such as no activity matching the intent, counts as not
        // opened instead of crashing.
        return runCatching { context.startActivity(intent) }.isSuccess
    }

    /**
     * 描述：用户关闭了系统通知引导，记录关闭时间，间隔天数内不再展示
     */
    fun closeNotificationBar() {
        cacheProxy.putLong(KEY_SYSTEM_NOTIFICATION_CLOSE_TIME, System.currentTimeMillis())
    }

    /**
     * 描述：首页顶部通知栏是否需要显示，只引导开启系统通知，规则同[needShowSystemNotificationV2]
     */
    fun needShowNotification(context: Context?): Boolean {
        return needShowSystemNotificationV2(context)
    }

    /**
     * 描述：系统通知引导是否需要显示
     * 系统通知未开启、热配置打开，且从未关闭过或距上次关闭已超过配置的间隔天数时显示
     */
    fun needShowSystemNotificationV2(context: Context?): Boolean {
        context ?: return false
        // Once notifications are on, the prompt never shows, whatever the config says.
        if (systemNotificationEnable(context)) {
            return false
        }
        return isIntervalPassed(
            ApplicationMemory.getInstance().systemNotificationConfig,
            cacheProxy.getLong(KEY_SYSTEM_NOTIFICATION_CLOSE_TIME)
        )
    }

    /**
     * 描述：企业微信引导是否需要显示
     * @param channelType 引导渠道，社区活动提醒(3)读取社区活动的配置，其它读取企业微信的配置
     * 需要显示时记录本次时间，间隔天数内不再显示
     */
    fun needShowWechatCropNotificationV2(channelType: Int): Boolean {
        val config = if (channelType == CHANNEL_TYPE_COMMUNITY_ACTIVITY) {
            ApplicationMemory.getInstance().communityActivityNotificationConfig
        } else {
            ApplicationMemory.getInstance().cropWechatNotificationConfig
        }
        // The key ends with the channel number, so each channel keeps its own time; channel 3
        // gives key_crop_wechat_notification_show_time_3.
        val key = KEY_CROP_WECHAT_NOTIFICATION_SHOW_TIME + channelType
        if (!isIntervalPassed(config, cacheProxy.getLong(key))) {
            return false
        }
        // A true answer records the current time, so two calls in a row give true and then false
        // whenever intervalDays is above zero.
        cacheProxy.putLong(key, System.currentTimeMillis())
        return true
    }

    /**
     * 配置关闭时不显示；未记录过时间(<=0)或距记录时间已满 intervalDays 天时显示
     */
    private fun isIntervalPassed(config: NotificationSetting, lastTime: Long): Boolean {
        if (!config.isOpen) {
            return false
        }
        // Example: with intervalDays 3, at least 259,200,000 ms must have passed since lastTime.
        // With intervalDays 0, any recorded time passes.
        return lastTime <= 0L ||
                System.currentTimeMillis() - lastTime >= config.intervalDays * ONE_DAY_MILLIS
    }

    companion object {
        private const val CACHE_NAME_NOTIFICATION_SHOW = "notification_show_cache"
        private const val KEY_SYSTEM_NOTIFICATION_CLOSE_TIME = "key_system_notification_close_time"
        private const val KEY_CROP_WECHAT_NOTIFICATION_SHOW_TIME = "key_crop_wechat_notification_show_time_"
        private const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L

        /**
         * 消息引导弹窗的渠道：社区活动提醒
         */
        private const val CHANNEL_TYPE_COMMUNITY_ACTIVITY = 3

        /**
         * JvmName lets Java see this getter as instance() next to getInstance(). The lazy block
         * builds the single instance under a lock.
         */
        @get:JvmName("instance")
        val instance: NotificationShowManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NotificationShowManager()
        }

        @JvmStatic
        fun getInstance(): NotificationShowManager = instance
    }
}
