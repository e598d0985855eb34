/*
 * Async hybrid plugin that checks the host activity, then reads txn and payParams as text and
 * refuses blank values. It hands them to the payment SDK's hybrid pay service together with the
 * redirect flag and the pay business type. Each of the three SDK outcomes first calls the
 * closePage it is given, then answers the page once through callback.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.pay

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK

import com.jalvabex.hybrid.annotation.Plugin

/**
 * 开始支付流程: pays txn with the pay method H5 chose (payParams, as returned by getDefaultPayMethod
 * or launchPayMethodList). The page hears success only when the payment SDK reports the payment
 * made; a failure or cancel closes the payment page and fails with the SDK's code and message.
 */
@Plugin(methods = ["startPrePay"])
class StartPrePayPlugin : HBAsyncPluginImpl() {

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
        // Without a live activity there is nothing to open the payment page on, so the call ends
        // with an environment error.
        if (currentActivity == null || currentActivity.isFinishing) {
            HybridCatchExceptionHandler.handleException(
                error, handleCallback, HBEnvException.of(protocol, GetDefaultPayMethodPlugin.GET_CONTEXT_FAILED)
            )
            return
        }
        val txn = params?.get("txn")?.toString()
        val payParams = params?.get("payParams")?.toString()
        // Both values are required. If either is null, empty or blank, including when params
        // itself is null, the call fails with a parameter error before the SDK is touched.
        if (txn.isNullOrEmptyOrBlank() || payParams.isNullOrEmptyOrBlank()) {
            HybridCatchExceptionHandler.handleException(
                error, handleCallback,
                HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
            )
            return
        }
        // Accepts the flag as a boolean or as the exact string "true". Anything else counts as
        // false, including a missing value or "TRUE".
        val redirectPostFlag = params?.get("redirectPostFlag").let { it == true || it == "true" }
        // The business type goes as text, or null when the page omits it. A failure passes the
        // SDK's code through and falls back to HBResultEntity.STATUS_FAIL when that code is null.
        // A cancel ignores the SDK's code, always uses the cancel code and keeps only the message.
        FTPaymentSDK.with(currentActivity).createPaymentHybridPayService().startPrePay(
            txn!!, payParams!!, redirectPostFlag, params?.get(GetDefaultPayMethodPlugin.PAY_BIZ_TYPE)?.toString(),
            successBlock = { extraData, closePage ->
                closePage()
                callback?.callback(handleCallback, HBResultEntity.success(extraData))
            },
            failBlock = { code, message, closePage ->
                closePage()
                callback?.callback(handleCallback, HBResultEntity.fail(code ?: HBResultEntity.STATUS_FAIL, message))
            },
            cancelBlock = { _, message, closePage ->
                closePage()
                callback?.callback(handleCallback, HBResultEntity.fail(LaunchPayMethodListPlugin.CODE_ERROR_CANCEL, message))
            }
        )
    }
}
