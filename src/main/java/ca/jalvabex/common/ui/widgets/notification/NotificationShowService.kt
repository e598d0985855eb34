package ca.jalvabex.common.ui.widgets.notification

import android.content.Context

/**
 * 描述：自定义通知引导展示时间
 */
interface NotificationShowService {


    /**
     * 描述：是否需要显示
     * @param context 上下文
     * @return 是否需要
     */
    fun needShowNotification(context: Context): Boolean


    /**
     * 描述：显示系统通知提示弹框
     */
    fun showSystemNotificationTipDialog(
        context: Context,
        listener: NotificationShowManager.SystemNotificationOpenStatusListener
    )

    /**
     * 描述：关闭通知栏
     */
    fun closeNotificationBar()

    /**
     * 描述：更新缓存数据
     */
    fun updateNotificationCache()

    /**
     * 描述：缓存前级名称
     */
    fun getNotificationType(): String

}
