package com.ca.jalvabex.customer.app.hybrid.plugins.flutter

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.jalvabex.hybrid.annotation.Plugin

/**
 * flutter TabBar更新Badge接口: sets the badge count of one bottom tab on the main page. Params: tab
 * (module value), type (TabEnums name), badge (the count; 0 or missing hides it).
 */
@Plugin(methods = ["flutterTabbarBadgesChange"])
class FlutterTabBarBadgesChangePlugins : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        val target = tabTarget(protocol, params, handleCallback, error) ?: return
        val badge = params?.get("badge")?.toString()?.toDoubleOrNull()?.toInt() ?: 0
        target.first.onUpdateTabBarBadge(target.second, target.third, badge)
        callback?.callback(handleCallback, HBResultEntity.success())
    }
}
