/*
 * Lets H5 expand or collapse the native tab bar, based on the "state" parameter. The command is
 * sent to the fragment tagged "Home" if that fragment is added and implements
 * OnMainTabBarChangeListener. If no such fragment exists, success is still returned. A missing,
 * blank or unknown state is reported through the error callback.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.main

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.ca.jalvabex.customer.app.main.OnMainTabBarChangeListener
import com.jalvabex.hybrid.annotation.Plugin

/**
 * Tab Bar状态切换
 * @param state String => {expand:展开, collapse:折叠}
 * 使用到[OnMainTabBarChangeListener]
 */
@Plugin(methods = ["scrollTabBarState"])
class MainTabStateChangePlugin : HBAsyncPluginImpl() {

    /**
     * These keys and values make up the protocol with H5. Changing them breaks existing pages.
     */
    private companion object {
        @Deprecated("")
        const val KEY_STATE = "state"

        @Deprecated("")
        const val EXPAND_STATE = "expand"

        @Deprecated("")
        const val COLLAPSE_STATE = "collapse"
    }

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // Missing or blank state is rejected before any fragment lookup. For example, {"state":"
        // "} fails with "state is null or empty".
        if (isNullOrEmptyOrBlank(getState(params))) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBEnvException.of(protocol, "state is null or empty")
            )
            return
        }
        // takeIf leaves this null when the Home fragment is missing, not attached, or not a
        // listener. Then the calls below are skipped.
        val actionFragment: OnMainTabBarChangeListener? =
            activity.supportFragmentManager.findFragmentByTag(
                "Home"
            )?.takeIf { it.isAdded && it is OnMainTabBarChangeListener } as? OnMainTabBarChangeListener
        // For example, {"state":"expand"} calls onTabBarExpand and returns success.
        // {"state":"open"} gives the error "unknown state:open".
        when (getState(params)) {
            EXPAND_STATE -> {
                actionFragment?.onTabBarExpand()
                callback?.callback(
                    handleCallback, HBResultEntity.success()
                )
            }

            COLLAPSE_STATE -> {
                actionFragment?.onTabBarCollapse()
                callback?.callback(
                    handleCallback, HBResultEntity.success()
                )
            }

            else -> HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBEnvException.of(protocol, "unknown state:${getState(params)}")
            )
        }
    }

    /**
     * The cast is to String?, so a value of another type, such as a number, throws
     * ClassCastException instead of returning null.
     */
    private fun getState(params: Map<String, Any>?): String? {
        return params?.get(KEY_STATE) as String?
    }

}
