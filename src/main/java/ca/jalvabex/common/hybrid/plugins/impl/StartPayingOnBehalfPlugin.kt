/*
 * Handles the hybrid startPayingOnBehalf call. It reads a payment order id and sn from the
 * parameters, has FeatureMainProvider build the proxy payment intent, and launches it without
 * waiting for a result. A missing provider is reported as an environment error and nothing is
 * launched. Otherwise the caller gets success as soon as the launch is requested.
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

@Plugin(methods = ["startPayingOnBehalf"])
class StartPayingOnBehalfPlugin : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String?, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // Neither value is checked here: a missing or null entry becomes an empty string and is
        // passed to the provider as is.
        val paymentOrderId = params?.get(KEY_PAYMENT_ORDER_ID)?.toString().orEmpty()
        val sn = params?.get(KEY_SN)?.toString().orEmpty()

        val provider = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
            .toList().firstOrNull()
        if (provider == null) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBEnvException.of(protocol, "FeatureMainProvider is unavailable")
            )
            return
        }

        val intent = provider.createOrderProxyPaymentIntent(
            getActivity(),
            paymentOrderId,
            sn
        )
        // Launches through the host fragment when there is one, and otherwise through the
        // activity.
        getFragment()?.startActivity(intent) ?: getActivity().startActivity(intent)
        callback?.callback(handleCallback, HBResultEntity.success())
    }

    private companion object {
        const val KEY_PAYMENT_ORDER_ID = "paymentOrderId"
        const val KEY_SN = "sn"
    }
}
