/*
 * Serves the hybrid method openSystemNotificationPage by asking NotificationShowManager to open
 * the system notification settings for the host activity. It then answers the web caller with a
 * success result whose flag shows which outcome was reported.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.notification

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.common.ui.widgets.notification.NotificationShowManager
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 打开系统通知设置页面Plugin
 */
@Plugin(methods = ["openSystemNotificationPage"])
class OpenSystemNotificationSettingPagePlugin: HBAsyncPluginImpl() {
    override fun executeInner(
        protocol: String?,
        method: String?,
        params: MutableMap<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // The first lambda answers with flag 1 and the second with flag 0. Both are success
        // results, so the caller must read the flag rather than rely on the error path.
        NotificationShowManager.getInstance().openNotificationSettings(activity, {
          callback?.callback(handleCallback, HBResultEntity.success(mapOf("flag" to 1)))  //已打开
        }, {
          callback?.callback(handleCallback, HBResultEntity.success(mapOf("flag" to 0)))  //用户未打开或者拒绝打开
        })
    }
}
