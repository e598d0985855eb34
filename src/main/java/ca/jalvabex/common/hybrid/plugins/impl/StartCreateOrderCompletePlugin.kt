/*
 * Opens the order completion page through FeatureMainProvider, passing the order number and
 * optional parsed order success data, then reports success at once. The data parameter is checked
 * before the provider lookup, so bad data fails even when no provider exists.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.json.JsonParseUtils
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel
import com.ca.jalvabex.spi.ServiceRegistry
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["startCreateOrderComplete"])
class StartCreateOrderCompletePlugin : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // Only a string is parsed. A non-string value fails the as? cast and is treated as absent,
        // giving a null model and no error.
        val dataJson = params?.get(KEY_DATA) as? String
        val orderSuccessModel = dataJson?.let { JsonParseUtils.parseObjectJson(it, OrderPaySuccessModel::class.java) }
        // It fails only when a string was given but parsing returned null. Absent data goes on
        // with a null model.
        if (dataJson != null && orderSuccessModel == null) {
            HybridCatchExceptionHandler.handleException(error, handleCallback, HBParamsErrorException.of(protocol, "data must be valid order success data"))
            return
        }

        val provider = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().firstOrNull()
        if (provider == null) {
            HybridCatchExceptionHandler.handleException(error, handleCallback, HBEnvException.of(protocol, "FeatureMainProvider is unavailable"))
            return
        }

        provider.startCreateOrderComplete(
            context = activity,
            orderSn = params?.get(KEY_ORDER_SN)?.toString().orEmpty(),
            data = orderSuccessModel
        )
        // Sent once the start call returns, without waiting for the page.
        callback?.callback(handleCallback, HBResultEntity.success())
    }

    /**
     * Keys read from the params map.
     */
    private companion object {
        @Deprecated("")
        const val KEY_ORDER_SN = "orderSn"

        @Deprecated("")
        const val KEY_DATA = "data"
    }
}
