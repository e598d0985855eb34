/*
 * Checks for a live activity and a non-blank txn, then asks the activity's payment session service
 * to pay txn. A failed check is reported through the error callback and returns before the session
 * is reached. Success, failure and cancel each close the payment page before answering the page's
 * call.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.pay

import androidx.lifecycle.ViewModelProvider

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl

import com.jalvabex.hybrid.annotation.Plugin

/**
 * 发起支付: pays txn with the pay method chosen in the page's payment session (selectPayMethod).
 * Success is answered only when the payment SDK reports the payment made, with its extra data.
 */
@Plugin(methods = ["doPay"])
class DoPayPlugin : HBAsyncPluginImpl() {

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
        // A finishing activity is treated like a missing one and reported as an environment error.
        if (currentActivity == null || currentActivity.isFinishing) {
            HybridCatchExceptionHandler.handleException(
                error, handleCallback, HBEnvException.of(protocol, GetDefaultPayMethodPlugin.GET_CONTEXT_FAILED)
            )
            return
        }
        val txn = params?.get("txn")?.toString()
        // A null, empty or blank txn stops here with an empty-param error.
        if (txn.isNullOrEmptyOrBlank()) {
            HybridCatchExceptionHandler.handleException(
                error, handleCallback,
                HBParamsErrorException.of(protocol, PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg)
            )
            return
        }
        // ViewModelProvider with the activity as owner returns the same view model to every plugin
        // on that activity, so this reaches the session the other pay plugins use. A failure
        // without a code becomes STATUS_FAIL, and a cancel becomes CODE_ERROR_CANCEL.
        ViewModelProvider(currentActivity)[OrderPaymentSessionViewModel::class.java]
            .getOrCreateService(currentActivity).doPrePay(
            txn,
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
