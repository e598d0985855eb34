package com.ca.jalvabex.customer.app.hybrid.plugins.flutter

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.ca.jalvabex.customer.app.main.view.fragments.OnWMTabChangeListener
import com.ca.jalvabex.model.common.AppModuleEnums
import com.ca.jalvabex.model.common.HomeTabBean
import com.ca.jalvabex.model.common.TabEnums
import com.ca.jalvabex.model.common.findAppModuleEnums
import com.jalvabex.hybrid.annotation.Plugin

/**
 * flutter TabBar更新接口: updates one bottom tab of a module's tab bar on the main page. Params: tab
 * (the module's value, as MainTabBean names it), type (the TabEnums name), and title, iconUrl,
 * subscriptUrl, link (HomeTabBean's fields).
 */
@Plugin(methods = ["flutterTabbarUpdate"])
class FlutterTabBarUpdatePlugins : HBAsyncPluginImpl() {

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
        val title = params?.get("title")?.toString().orEmpty()
        target.first.onUpdateTabBarItem(target.second, HomeTabBean(type = target.third, iconRes = 0, _title = title,
            _selectedTitle = title, iconUrl = params?.get("iconUrl")?.toString(),
            subscriptUrl = params?.get("subscriptUrl")?.toString(), link = params?.get("link")?.toString()))
        callback?.callback(handleCallback, HBResultEntity.success())
    }
}

/**
 * The main page's tab listener with the module (param tab) and tab (param type) named by params;
 * null after reporting the error when the page is not the main page or a param names nothing.
 */
internal fun HBAsyncPluginImpl.tabTarget(
    protocol: String?,
    params: Map<String, Any?>?,
    handleCallback: String?,
    error: OnHybridInvokeErrorCallback?
): Triple<OnWMTabChangeListener, AppModuleEnums, TabEnums>? {
    val listener = activity as? OnWMTabChangeListener
    val module = params?.get("tab")?.toString()?.findAppModuleEnums()
    val type = params?.get("type")?.toString()?.let { name -> TabEnums.values().firstOrNull { it.name == name } }
    if (listener == null) {
        HybridCatchExceptionHandler.handleException(error, handleCallback, HBEnvException.of(protocol, "not on the main page"))
    } else if (module == null || type == null) {
        HybridCatchExceptionHandler.handleException(error, handleCallback, HBParamsErrorException.of(protocol, "unknown tab or type"))
    } else {
        return Triple(listener, module, type)
    }
    return null
}
