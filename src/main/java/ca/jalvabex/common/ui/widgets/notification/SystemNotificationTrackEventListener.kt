package ca.jalvabex.common.ui.widgets.notification

import com.ca.jalvabex.model.notification.SystemNotificationBizViewType

/**
 * 系统通知引导（顶部View、底部弹窗）的埋点回调，页面按需重写
 */
interface SystemNotificationTrackEventListener {

    /**
     * 引导展示
     */
    fun viewShowEvent(bizViewType: SystemNotificationBizViewType) {}

    /**
     * 引导被关闭
     */
    fun viewCloseEvent(bizViewType: SystemNotificationBizViewType) {}

    /**
     * 从系统设置返回后通知已开启
     */
    fun viewClickOpenSuccessEvent(bizViewType: SystemNotificationBizViewType) {}
}
