/*
 * Async hybrid plugin that first checks the host activity, then takes the activity-scoped session
 * view model, gets or creates its service and asks it to select a pay method. The page's rTraceId,
 * as text or null, goes in the params. Each of the three outcomes answers the page once under
 * handleCallback: cancel, a plain choice, or a choice made after a wallet recharge.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.pay

import androidx.lifecycle.ViewModelProvider

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentSelectPayMethodParams

import com.jalvabex.hybrid.annotation.Plugin

/**
 * 获取选择支付方式: opens the pay method selection of the page's payment session (the one
 * getClientMetadata and doPay use). The page gets bizNo and clientMetadata of the choice, with
 * orderSn when the choice recharged the wallet, or a cancel failure.
 */
@Plugin(methods = ["selectPayMethod"])
class SelectPayWayPlugin : HBAsyncPluginImpl() {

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
        // A missing or finishing activity cannot host the selection, so the call ends with an
        // environment error through the error callback and nothing is started.
        if (currentActivity == null || currentActivity.isFinishing) {
            HybridCatchExceptionHandler.handleException(
                error, handleCallback, HBEnvException.of(protocol, GetDefaultPayMethodPlugin.GET_CONTEXT_FAILED)
            )
            return
        }
        // ViewModelProvider keyed on the activity returns the same view model for each call made
        // while that activity lives, so repeated calls reach one session rather than new ones.
        ViewModelProvider(currentActivity)[OrderPaymentSessionViewModel::class.java]
            .getOrCreateService(currentActivity)
            .selectPayMethod(
                PaymentSelectPayMethodParams(params?.get("rTraceId")?.toString()),
                cancel = {
                    callback?.callback(
                        handleCallback,
                        HBResultEntity.fail(LaunchPayMethodListPlugin.CODE_ERROR_CANCEL, GetDefaultPayMethodPlugin.GET_PAY_WAY_FAILED)
                    )
                },
                success = { bizNo, clientMetadata ->
                    callback?.callback(handleCallback, HBResultEntity.success(mapOf("bizNo" to bizNo, "clientMetadata" to clientMetadata)))
                },
                rechargeCallback = { orderSn, bizNo, clientMetadata ->
                    callback?.callback(
                        handleCallback,
                        HBResultEntity.success(mapOf("orderSn" to orderSn, "bizNo" to bizNo, "clientMetadata" to clientMetadata))
                    )
                }
            )
    }
}
