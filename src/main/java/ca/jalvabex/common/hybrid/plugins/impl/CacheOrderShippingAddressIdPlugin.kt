/*
 * Handles the hybrid call cacheOrderShippingAddressId by finding the first FeatureMainProvider
 * from ServiceRegistry and passing it the page's addressId as a Long. If no provider is found, an
 * environment error goes through the error callback and the call stops. Otherwise the address id
 * is cached and success is sent back to the page through the callback handle.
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

@Plugin(methods = ["cacheOrderShippingAddressId"])
internal class CacheOrderShippingAddressIdPlugin : HBAsyncPluginImpl() {

    @Deprecated("Talos Json Key")
    private companion object {
        const val KEY_ADDRESS_ID = "addressId"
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
        // Only the first provider found is used; any others are ignored.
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

        // The id is not required: a missing or non-integer value becomes null, and null is still
        // cached.
        val addressId = parseOrderShippingAddressId(params?.get(KEY_ADDRESS_ID))
        provider.cacheOrderShippingAddressId(addressId)
        callback?.callback(handleCallback, HBResultEntity.success())
    }
}
