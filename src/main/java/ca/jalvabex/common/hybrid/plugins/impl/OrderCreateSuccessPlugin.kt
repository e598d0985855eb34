/*
 * Passes the coordinates that the page sends on order creation success to the
 * FeatureMainProvider's success handler. Both coordinates are optional and are read before the
 * provider lookup, so either may be null. A missing provider is reported as an environment error
 * and skips the handler; otherwise success is returned through the callback handle.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.spi.ServiceRegistry
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["orderCreateSuccess"])
internal class OrderCreateSuccessPlugin : HBAsyncPluginImpl() {

    @Deprecated("Talos Json Key")
    private companion object {
        const val KEY_LATITUDE = "latitude"
        const val KEY_LONGITUDE = "longitude"
    }

    override fun executeInner(
        protocol: String,
        method: String?,
        params: Map<String?, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        val latitude = params.doubleValue(KEY_LATITUDE)
        val longitude = params.doubleValue(KEY_LONGITUDE)

        val provider = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
            .toList()
            .firstOrNull()
        if (provider == null) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBEnvException.of(protocol, "FeatureMainProvider is unavailable")
            )
            return
        }

        // Null coordinates are passed on as they are; the call is never rejected for bad
        // coordinates.
        provider.handleOrderCreateSuccess(latitude, longitude)
        callback?.callback(handleCallback, HBResultEntity.success())
    }

    /**
     * Reads a value's text as a Double and drops non-finite results: "43.65" gives 43.65, while
     * "NaN" or "Infinity" parse but fail isFinite and give null.
     */
    private fun Map<String?, Any?>?.doubleValue(key: String?): Double? {
        return this?.get(key)?.toString()?.toDoubleOrNull()?.takeIf { it.isFinite() }
    }
}
