/*
 * Reads the current request payment from the activity's payment session and answers with its bizNo
 * and clientMetadata. Params are not read.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.pay

import androidx.lifecycle.ViewModelProvider

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl

import com.jalvabex.hybrid.annotation.Plugin

/**
 * 获取metadata: bizNo and clientMetadata of the pay method selected in the page's payment session.
 */
@Plugin(methods = ["getClientMetadata"])
class GetPayCenterClientMetadataPlugin : HBAsyncPluginImpl() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        val currentActivity = activity
        // A missing or finishing activity is reported as an environment error, with the same
        // message the other pay plugins use.
        if (currentActivity == null || currentActivity.isFinishing) {
            HybridCatchExceptionHandler.handleException(
                error, handleCallback, HBEnvException.of(protocol, GetDefaultPayMethodPlugin.GET_CONTEXT_FAILED)
            )
            return
        }
        // The view model is scoped to the activity, so this reads the same session that
        // DoPayPlugin pays through on that activity.
        val payment = ViewModelProvider(currentActivity)[OrderPaymentSessionViewModel::class.java]
            .getCurrentRequestPayment(currentActivity)
        // Answers success at once; once the activity check passes, there is no failure path.
        callback?.callback(
            handleCallback,
            HBResultEntity.success(mapOf("bizNo" to payment.bizNo, "clientMetadata" to payment.clientMetadata))
        )
    }
}
