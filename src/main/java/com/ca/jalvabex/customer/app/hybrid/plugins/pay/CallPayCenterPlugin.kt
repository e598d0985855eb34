/*
 * Checks that there is a live activity and a non-blank txn, then hands txn and the optional
 * rTraceId to the payment SDK's post-pay page. A failed check is reported through the error
 * callback and ends the call before the SDK is touched. Each of the three result blocks closes the
 * SDK page first and then answers the page's call once, with the SDK outcome mapped to one result.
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
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData

import com.jalvabex.hybrid.annotation.Plugin

/**
 * 调用支付中心: opens the payment SDK's payment page for txn, where the user chooses how to pay.
 * The page hears success only when the SDK reports the payment made.
 */
@Plugin(methods = ["callPayCenter"])
class CallPayCenterPlugin : HBAsyncPluginImpl() {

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
        // A finishing activity counts as missing, so the SDK page is never started from an
        // activity that is closing.
        if (currentActivity == null || currentActivity.isFinishing) {
            HybridCatchExceptionHandler.handleException(
                error, handleCallback, HBEnvException.of(protocol, GetDefaultPayMethodPlugin.GET_CONTEXT_FAILED)
            )
            return
        }
        val txn = params?.get("txn")?.toString()
        // Null, empty and whitespace-only txn all fail here, for example "  ".
        if (txn.isNullOrEmptyOrBlank()) {
            HybridCatchExceptionHandler.handleException(
                error, handleCallback,
                HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
            )
            return
        }
        // A missing rTraceId is passed as null. A failure that has no code falls back to
        // STATUS_FAIL, and a cancel answers with LaunchPayMethodListPlugin's CODE_ERROR_CANCEL so
        // the page can tell it apart from a failure.
        FTPaymentSDK.with(currentActivity).createPostPayService().showPostPaymentPage()
            .withData(PaymentPostPayRequestData(txn = txn, rTraceId = params?.get("rTraceId")?.toString()))
            .setResultBlock(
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
            ).doAction()
    }
}
