/*
 * Answers the hybrid method showSystemNotificationViewFlag by asking the shared
 * NotificationShowManager whether the system notification view should be shown for this plugin's
 * activity, and returns that answer as a numeric flag.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.notification

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.common.ui.widgets.notification.NotificationShowManager
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["showSystemNotificationViewFlag"])
class ShowNotificationViewPlugin : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String,
        method: String?,
        params: Map<String?, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        val flag = NotificationShowManager.getInstance().needShowSystemNotificationV2(activity)
        // The Boolean is sent as a number under the key "flag": true gives {"flag": 1} and false
        // gives {"flag": 0}.
        val result = mapOf("flag" to (if (flag) 1 else 0))
        callback?.callback(handleCallback, HBResultEntity.success(result))
    }
}
