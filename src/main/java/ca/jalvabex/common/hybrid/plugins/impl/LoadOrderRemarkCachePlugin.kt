/*
 * Answers the hybrid call loadOrderRemarkCache with the remark that the FeatureMainProvider holds
 * for the page's restaurantId. The provider is the first one ServiceRegistry yields. If none
 * exists, an environment error goes to the error callback and nothing else happens. On success the
 * page receives a map with one key, remark.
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

@Plugin(methods = ["loadOrderRemarkCache"])
internal class LoadOrderRemarkCachePlugin : HBAsyncPluginImpl() {

    @Deprecated("Talos Json Key")
    private companion object {
        const val KEY_RESTAURANT_ID = "restaurantId"
        const val KEY_REMARK = "remark"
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

        // Any value type is accepted through toString, so 1001 and "1001" give the same id; a
        // missing key passes null.
        val restaurantId = params?.get(KEY_RESTAURANT_ID)?.toString()
        // orEmpty makes the reply carry an empty string rather than null when nothing is cached.
        val remark = provider.loadOrderRemarkCache(restaurantId).orEmpty()
        callback?.callback(
            handleCallback,
            HBResultEntity.success(
                mapOf(
                    KEY_REMARK to remark
                )
            )
        )
    }
}
