/*
 * Forwards a shipping type change from the order creation page to the FeatureMainProvider. The
 * shippingType parameter is checked first and must parse as an Int, so a bad value is reported as
 * a parameter error before the provider is looked up. A missing provider is then reported as an
 * environment error. Only after both checks pass is the provider notified and success returned
 * through the callback handle.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.spi.ServiceRegistry
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["orderCreateNotifyChangeShippingType"])
internal class OrderCreateNotifyChangeShippingTypePlugin : HBAsyncPluginImpl() {

    @Deprecated("Talos Json Key")
    private companion object {
        const val KEY_RESTAURANT_ID = "restaurantId"
        const val KEY_SHIPPING_TYPE = "shippingType"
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
        // Parses through text, so "2" and 2 both give 2, while "2.5", "" or a missing key give
        // null.
        val shippingType = params?.get(KEY_SHIPPING_TYPE)?.toString()?.toIntOrNull()
        if (shippingType == null) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "shippingType must be a valid integer")
            )
            return
        }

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

        // restaurantId is optional: a missing key reaches the provider as an empty string, not
        // null.
        provider.notifyOrderCreateChangeShippingType(
            restaurantId = params?.get(KEY_RESTAURANT_ID)?.toString().orEmpty(),
            shippingType = shippingType
        )
        callback?.callback(handleCallback, HBResultEntity.success())
    }
}
