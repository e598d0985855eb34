/*
 * Tells the FeatureMainProvider to refresh the shopping cart of the order creation flow, using the
 * restaurantId and shippingType the page supplies. Validation runs in a fixed order: the shipping
 * type must parse as an Int, or a parameter error goes to the error callback; then the first
 * provider from ServiceRegistry must exist, or an environment error is raised. Each failure
 * returns at once, so the success callback fires only after the provider call.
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

@Plugin(methods = ["orderCreateNotifyShopCartRefresh"])
internal class OrderCreateNotifyShopCartRefreshPlugin : HBAsyncPluginImpl() {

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
        // A value like "3" or 3 yields 3; "abc" or an absent key yields null and fails the call.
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

        // An absent restaurantId is sent as an empty string, so the refresh is not skipped for it.
        provider.notifyOrderCreateShopCartRefresh(
            restaurantId = params?.get(KEY_RESTAURANT_ID)?.toString().orEmpty(),
            shippingType = shippingType
        )
        callback?.callback(handleCallback, HBResultEntity.success())
    }
}
