/*
 * Handles the launchGoogleMap call by reading a destination text and a lat/lng pair from the
 * parameters. It reports a parameter error if the map is empty or neither value is present, and
 * otherwise hands both to MapLauncherApi.launchGoogleMap. The launcher's failure and success
 * lambdas both answer through the normal callback, with a fail result carrying the launcher's
 * message or with success, so the error callback is used only for bad parameters.
 */
package ca.jalvabex.android.hybrid.common.plugins.impl.map

import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.jalvabex.ca.map_launcher.MapLauncherApi
import com.jalvabex.ca.map_launcher.PointLocation
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["launchGoogleMap"])
class LaunchGoogleMapPlugins : HBAsyncPluginImpl() {

    companion object {
        private const val H5_PARAM_DESTINATION = "destination"
        private const val H5_PARAM_LAT = "lat"
        private const val H5_PARAM_LNG = "lng"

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
        if (params.isNullOrEmpty()) {
            reportPluginsException(
                error, handleCallback,
                HBParamsErrorException.of(
                    protocol,
                    PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg
                )
            )
            return
        }

        val query = getDestination(params)
        val geo = getLocation(params)
        // Either value is enough, and when both are present both go to the launcher.
        if (query == null && geo == null) {
            reportPluginsException(
                error, handleCallback,
                HBParamsErrorException.of(
                    protocol,
                    PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg
                )
            )
            return
        }

        MapLauncherApi.launchGoogleMap(activity, { _, message ->
            callback?.callback(handleCallback, HBResultEntity.fail(message))
        }, {
            callback?.callback(handleCallback, HBResultEntity.success())
        }) {
            this.query = query
            this.geo = geo
        }
    }

    private fun getDestination(params: Map<String, Any>): String? {
        // The nullable cast gives null for a missing key but throws if the value is not a String,
        // such as a number.
        return params[H5_PARAM_DESTINATION] as String?
    }

    private fun getLocation(params: Map<String, Any>): PointLocation? {
        // Both coordinates must arrive as Double, so an integer value such as 43 makes the cast
        // throw; if either is missing, no point is built.
        val lat = params[H5_PARAM_LAT] as Double?
        val lng = params[H5_PARAM_LNG] as Double?
        // 判断lat,lng是否都不为空
        return if (lat != null && lng != null) {
            PointLocation(lat, lng)
        } else {
            null
        }
    }

}
