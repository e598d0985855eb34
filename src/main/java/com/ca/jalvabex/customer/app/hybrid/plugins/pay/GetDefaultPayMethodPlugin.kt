/*
 * Answers the hybrid bridge call getDefaultPayMethod by asking the payment SDK's hybrid pay
 * service for a default pay method. It first needs an activity and a non-empty bizType in params.
 * If either check fails, it reports through HBReportManager to the error callback and the SDK is
 * not called. Otherwise the SDK's outcome goes back through callback with the same handleCallback.
 * payParams and rTraceId are optional strings.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.pay

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.hybrid.common.plugins.PluginsErrorCallbackMsg
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBEnvException
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.android.hybrid.core.report.HBReportManager
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK

import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = arrayOf("getDefaultPayMethod"))
class GetDefaultPayMethodPlugin : HBAsyncPluginImpl() {
    override fun executeInner(
        protocol: String,
        method: String,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // This check runs before the getActivity()!! below. With no activity the call stops here
        // and the SDK is never reached.
        if (null == getActivity()) {
            HBReportManager.getInstance().handleHybridException(
                error,
                handleCallback,
                HBEnvException.of(protocol, GET_CONTEXT_FAILED)
            )
            return
        }
        //获取支付类型
        val bizType = params?.get(PAY_BIZ_TYPE)?.toString() ?: ""
        // A missing bizType and one whose toString() is empty both stop here. A blank value such
        // as " " is not empty, so it passes on to the SDK.
        if (bizType.isEmpty()) {
            HBReportManager.getInstance().handleHybridException(
                error,
                handleCallback,
                HBParamsErrorException.of(
                    protocol,
                    PluginsErrorCallbackMsg.PLUGINS_ERROR_MSG_PARAM_IS_EMPTY.msg
                )
            )
            return
        }
        // Unlike bizType, payParams has no default. It stays null when absent and is passed on as
        // lastSelectedPayMethodJson.
        val payParams = params?.get("payParams")?.toString()
        // fail always answers with GET_PAY_WAY_FAILED. success answers with payWay under
        // "payResult", unless payWay is null, empty or blank, which is reported as the same
        // failure.
        FTPaymentSDK.with(getActivity()!!).createPaymentHybridPayService()
            .getDefaultPayMethod(
                bizType = bizType, lastSelectedPayMethodJson = payParams,
                rTraceId = params?.get("rTraceId")?.toString(),
                fail = {
                    callback?.callback(
                        handleCallback,
                        HBResultEntity.fail(GET_PAY_WAY_FAILED)
                    )
                },
                success = { payWay ->
                    if (payWay.isNotNullOrEmptyOrBlank()) {
                        callback?.callback(
                            handleCallback,
                            HBResultEntity.success(mapOf("payResult" to payWay))
                        )
                    } else {
                        callback?.callback(
                            handleCallback,
                            HBResultEntity.fail(GET_PAY_WAY_FAILED)
                        )
                    }

                })
    }

    companion object {
        /**
         * LaunchPayMethodListPlugin reads this key and both messages from this companion, so
         * changing them changes both bridge calls.
         */
        const val PAY_BIZ_TYPE = "bizType"
        const val GET_PAY_WAY_FAILED = "获取支付方式失败"
        const val GET_CONTEXT_FAILED = "获取context失败"
    }
}
