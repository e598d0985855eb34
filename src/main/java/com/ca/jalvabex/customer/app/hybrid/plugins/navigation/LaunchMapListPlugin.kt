/*
 * Handles the hybrid "launchMapList" call by reading a destination and optional lat/lng from
 * params and showing LaunchMapDialog on the plugin's activity. Checks run in order: non-empty
 * params, then at least a destination or a full coordinate pair, then a FragmentActivity host,
 * then a dialog that could actually be shown. Each failure goes to errorCallback as an
 * HBEnvException and returns. Success is reported as soon as showDialog returns true, before the
 * user chooses anything in the dialog.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.navigation

import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.jalvabex.ca.map_launcher.PointLocation
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(
    methods = [
        "launchMapList"
    ]
)
class LaunchMapListPlugin : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String,
        action: String,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        callbackId: String?,
        callback: OnHybridInvokeCallback?,
        errorCallback: OnHybridInvokeErrorCallback
    ) {
        if (params.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(
                errorCallback,
                callbackId,
                HBEnvException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
            )
            return
        }

        val destination = getDestination(params)
        val location = getLocation(params)
        // A call with only lat and lng is accepted with an empty destination. A call with a
        // destination but just one coordinate still goes ahead, with location null.
        if (destination.isEmpty() && location == null) {
            HybridCatchExceptionHandler.handleException(
                errorCallback,
                callbackId,
                HBEnvException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
            )
            return
        }

        // supportFragmentManager exists only on FragmentActivity, so a plain Activity host is
        // rejected here rather than failing later.
        val fragmentActivity = activity as? FragmentActivity
        if (fragmentActivity == null) {
            HybridCatchExceptionHandler.handleException(
                errorCallback,
                callbackId,
                HBEnvException.of(protocol, "FragmentActivity is required")
            )
            return
        }

        val shown = LaunchMapDialog.showDialog(
            manager = fragmentActivity.supportFragmentManager,
            destination = destination,
            location = location
        )
        // False means the fragment manager was destroyed or had saved its state, so nothing was
        // shown.
        if (!shown) {
            HybridCatchExceptionHandler.handleException(
                errorCallback,
                callbackId,
                HBEnvException.of(protocol, "Activity state does not allow displaying the map dialog")
            )
            return
        }

        callback?.callback(callbackId, HBResultEntity.success())
    }

    private fun getDestination(params: Map<String, Any?>): String {
        return params[H5_PARAM_DESTINATION]?.toString().orEmpty()
    }

    private fun getLocation(params: Map<String, Any?>): PointLocation? {
        val latitude = params[H5_PARAM_LAT].toString().toDoubleOrNull()
        val longitude = params[H5_PARAM_LNG].toString().toDoubleOrNull()
        if (latitude != null && longitude != null) {
            return PointLocation(latitude, longitude)
        }
        return null
    }

    /**
     * Key names the web page sends in params. They hold the same strings as LaunchMapDialog's
     * argument keys but are declared separately.
     */
    companion object {
        const val H5_PARAM_DESTINATION = "destination"
        const val H5_PARAM_LAT = "lat"
        const val H5_PARAM_LNG = "lng"
    }
}
