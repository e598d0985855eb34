/*
 * Bridges the hybrid startSelectOrderVoucherCoupon call to a native voucher coupon picker and
 * sends the picked coupon back to the web side. executeInner stores the provider and the caller's
 * callback, builds the picker intent from the nested orderRequest map and starts it for a result.
 * onActivityResult then uses the stored provider to build the payload and clears the stored state,
 * so it only answers after executeInner has run.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import android.content.Intent

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.hybrid.core.plugins.OnActivityResultListener

import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.spi.ServiceRegistry
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["startSelectOrderVoucherCoupon"])
class StartSelectOrderVoucherCouponPlugin : HBAsyncPluginImpl(), OnActivityResultListener {

    /**
     * These fields carry one pending request from executeInner to onActivityResult. A second call
     * before the result arrives overwrites them, so only the latest caller is answered.
     */
    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null
    private var provider: FeatureMainProvider? = null

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String?, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        val featureProvider = ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
            .toList().firstOrNull()
        if (featureProvider == null) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBEnvException.of(protocol, "FeatureMainProvider is unavailable")
            )
            return
        }

        provider = featureProvider
        this.callback = callback
        this.handleCallback = handleCallback

        val activity = getActivity()
        val intent = featureProvider.createOrderVoucherCouponIntent(
            activity,
            orderRequest(params)
        )
        getFragment()?.startActivityForResult(
            intent,
            REQUEST_CODE_SELECT_ORDER_VOUCHER_COUPON
        ) ?: run {
            activity.startActivityForResult(intent, REQUEST_CODE_SELECT_ORDER_VOUCHER_COUPON)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes leave the pending state untouched.
        if (requestCode != REQUEST_CODE_SELECT_ORDER_VOUCHER_COUPON) {
            return
        }
        // The reply is always a success. Reading resultCode and data, including a cancelled
        // picker, is left to the provider.
        callback?.callback(
            handleCallback,
            HBResultEntity.success(
                provider?.getSelectedVoucherCouponResult(resultCode, data)
            )
        )
        provider = null
        callback = null
        handleCallback = null
    }

    // Copies the nested order request map, turning its keys into strings.
    private fun orderRequest(params: Map<String?, Any?>?): Map<String, Any?> {
        // A missing or non-map orderRequest gives an empty map. Keys pass through a string
        // template, so {1: "a", null: 2} becomes {"1": "a", "null": 2}. When two keys become the
        // same string, the last value is kept.
        val value = params?.get(KEY_ORDER_REQUEST) as? Map<*, *> ?: return emptyMap()
        return value.entries.associate { (key, value) -> "$key" to value }
    }

    companion object {
        const val REQUEST_CODE_SELECT_ORDER_VOUCHER_COUPON = 16405

        private const val KEY_ORDER_REQUEST = "orderRequest"
    }
}
