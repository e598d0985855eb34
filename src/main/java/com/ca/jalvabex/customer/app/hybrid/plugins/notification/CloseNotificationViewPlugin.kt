/*
 * Handles the hybrid method closeSystemNotificationView: it closes the notification bar through
 * the shared NotificationShowManager instance and then reports success to the caller's callback.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.notification

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.common.ui.widgets.notification.NotificationShowManager
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["closeSystemNotificationView"])
class CloseNotificationViewPlugin : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String,
        method: String?,
        params: Map<String?, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        NotificationShowManager.getInstance().closeNotificationBar()
        // Success is reported after the close call returns and carries no payload; params, extras
        // and the error callback are not read, and a null callback means no reply is sent.
        callback?.callback(handleCallback, HBResultEntity.success())
    }
}
