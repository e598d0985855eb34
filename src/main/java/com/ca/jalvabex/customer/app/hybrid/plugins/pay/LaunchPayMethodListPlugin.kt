/*
 * Handles the bridge call launchPayMethodList. It reads bizType, payParams and rTraceId from
 * params and calls the SDK hybrid pay service method of the same name. The SDK's cancel and
 * success callbacks are then mapped onto the bridge callback. It shares its key and messages with
 * GetDefaultPayMethodPlugin, so edits there reach this call too.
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

/**
 * Bridge entry for "launchPayMethodList". It is checked and answered like
 * GetDefaultPayMethodPlugin, except that cancel carries a code.
 */
@Plugin(methods = arrayOf("launchPayMethodList"))
class LaunchPayMethodListPlugin : HBAsyncPluginImpl() {
    /**
     * The cancel code is the only value this class defines for itself. Everything else it uses
     * comes from GetDefaultPayMethodPlugin.
     */
    companion object {
        /**
         * Sent only from the cancel path. This lets the page tell that path apart from a blank
         * payWay, which fails without a code.
         */
        const val CODE_ERROR_CANCEL = -101
    }

    override fun executeInner(
        protocol: String,
        method: String,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // The missing-activity guard reuses GET_CONTEXT_FAILED and protects the getActivity()!!
        // further down.
        if (null == getActivity()) {
            HBReportManager.getInstance().handleHybridException(
                error,
                handleCallback,
                HBEnvException.of(protocol, GetDefaultPayMethodPlugin.GET_CONTEXT_FAILED)
            )
            return
        }
        //获取支付类型
        val bizType = params?.get(GetDefaultPayMethodPlugin.PAY_BIZ_TYPE)?.toString().orEmpty()
        // orEmpty() gives the same "" as the elvis in GetDefaultPayMethodPlugin. So a null params,
        // a missing key or an empty value all stop here, while a blank value such as " " still
        // goes on to the SDK.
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
        // This value is null when absent and is handed to the SDK as lastSelectedPayMethodJson.
        val payParams = params?.get("payParams")?.toString()
        // cancel fails with CODE_ERROR_CANCEL plus the message. A blank success fails with the
        // message only. A non-blank payWay is returned under "payResult".
        FTPaymentSDK.with(getActivity()!!).createPaymentHybridPayService()
            .launchPayMethodList(
                bizType = bizType, lastSelectedPayMethodJson = payParams,
                rTraceId = params?.get("rTraceId")?.toString(),
                cancel = {
                    callback?.callback(
                        handleCallback,
                        HBResultEntity.fail(CODE_ERROR_CANCEL, GetDefaultPayMethodPlugin.GET_PAY_WAY_FAILED)
                    )
                },
                success = { payWay ->
                    if (payWay.isNotNullOrEmptyOrBlank()) {
                        // The page reads the chosen method from the "payResult" key.
                        callback?.callback(
                            handleCallback,
                            HBResultEntity.success(mapOf("payResult" to payWay))
                        )
                    } else {
                        // This failure carries no code, so the page can tell it apart from a
                        // cancel, which arrives with CODE_ERROR_CANCEL.
                        callback?.callback(
                            handleCallback,
                            HBResultEntity.fail(GetDefaultPayMethodPlugin.GET_PAY_WAY_FAILED)
                        )
                    }
                }
            )
    }
}
