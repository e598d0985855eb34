/*
 * Implements PaySDKApi by forwarding each call to an FTPaymentSDK service created from the given
 * Activity. The two pay-method calls hand the caller the SDK's raw string together with the entity
 * converted from it. Both cashier flows send their success, fail and cancel results through
 * handleResult. That helper runs the close-page block only when autoFinish is true, then calls
 * complete. If building or starting the SDK call throws, fail receives code -1 and complete still
 * runs.
 */
package com.ca.jalvabex.domain.pay

import android.app.Activity
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentHybridPayResultEntity
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData

object PaySDK : PaySDKApi {

    override fun launchPayMethodList(
        activity: Activity,
        bizType: String?,
        lastSelectedPayMethodJson: String?,
        cancel: (() -> Unit)?,
        success: (String?, PaymentHybridPayResultEntity?) -> Unit
    ) {
        // The raw string s is forwarded unchanged, alongside convertToPayResultEntity(s), so
        // callers can keep the original JSON.
        FTPaymentSDK.with(activity)
            .createPaymentHybridPayService()
            .launchPayMethodList(
                bizType,
                lastSelectedPayMethodJson,
                null,
                cancel,
                { s ->
                    success(s, convertToPayResultEntity(s))
                }
            )
    }

    override fun loadSelectedPayMethod(
        activity: Activity,
        bizType: String?,
        lastSelectedPayMethodJson: String?,
        showLoading: Boolean,
        fail: (() -> Unit)?,
        success: (String?, PaymentHybridPayResultEntity?) -> Unit
    ) {
        // showLoading and fail pass straight through to getDefaultPayMethod, and only success is
        // wrapped.
        FTPaymentSDK.with(activity)
            .createPaymentHybridPayService()
            .getDefaultPayMethod(
                bizType,
                lastSelectedPayMethodJson,
                null,
                showLoading,
                fail,
                { s ->
                    success(s, convertToPayResultEntity(s))
                }
            )
    }

    override fun doPreCashierPay(
        activity: Activity,
        txn: String,
        payMethodJsonString: String,
        redirectPostFlag: Boolean,
        bizType: String?,
        autoFinish: Boolean,
        success: ((Map<String, String>?, () -> Unit) -> Unit)?,
        fail: ((Int?, String?, () -> Unit) -> Unit)?,
        cancel: ((Int?, String?, () -> Unit) -> Unit)?,
        complete: () -> Unit
    ) {
        try {
            // In every result block the caller's handler runs first and handleResult runs after
            // it. When autoFinish is false, the caller keeps the close-page block it was given and
            // decides when to run it.
            FTPaymentSDK.with(activity).createPaymentHybridPayService().startPrePay(
                txn,
                payMethodJsonString,
                redirectPostFlag,
                bizType,
                { map, paymentClosePageBlock ->
                    success?.invoke(map, paymentClosePageBlock)
                    handleResult(autoFinish, complete, paymentClosePageBlock)
                },
                { code, msg, paymentClosePageBlock ->
                    fail?.invoke(code, msg, paymentClosePageBlock)
                    handleResult(autoFinish, complete, paymentClosePageBlock)
                },
                { code, msg, paymentClosePageBlock ->
                    cancel?.invoke(code, msg, paymentClosePageBlock)
                    handleResult(autoFinish, complete, paymentClosePageBlock)
                }
            )
        } catch (e: Throwable) {
            // Given e.message "boom", fail receives (-1, "call exception,boom", {}). A null
            // message yields "call exception,null". The empty block means nothing is closed, here
            // or in handleResult.
            fail?.invoke(-1, "call exception," + e.message) {}
            handleResult(autoFinish, complete) {}
        }
    }

    override fun doPostCashierPay(
        activity: Activity,
        txn: String,
        autoFinish: Boolean,
        success: ((Map<String, String>?, () -> Unit) -> Unit)?,
        fail: ((Int?, String?, () -> Unit) -> Unit)?,
        cancel: ((Int?, String?, () -> Unit) -> Unit)?,
        complete: () -> Unit
    ) {
        try {
            // The post-payment page is opened with PaymentPostPayRequestData(txn) and wired the
            // same way as startPrePay. Each result block invokes the caller's callback first and
            // then handleResult.
            FTPaymentSDK.with(activity).createPostPayService().showPostPaymentPage()
                .withData(PaymentPostPayRequestData(txn))
                .setResultBlock(
                    successBlock = { map, paymentClosePageBlock ->
                        success?.invoke(map, paymentClosePageBlock)
                        handleResult(autoFinish, complete, paymentClosePageBlock)
                    },
                    failBlock = { code, msg, paymentClosePageBlock ->
                        fail?.invoke(code, msg, paymentClosePageBlock)
                        handleResult(autoFinish, complete, paymentClosePageBlock)
                    },
                    cancelBlock = { code, msg, paymentClosePageBlock ->
                        cancel?.invoke(code, msg, paymentClosePageBlock)
                        handleResult(autoFinish, complete, paymentClosePageBlock)
                    }
                )
        } catch (e: Throwable) {
            fail?.invoke(-1, "call exception," + e.message) {}
            handleResult(autoFinish, complete) {}
        }
    }

    /**
     * With autoFinish=false the block is skipped but complete is still called, so complete runs
     * after every outcome that reaches here.
     */
    private fun handleResult(autoFinish: Boolean, complete: () -> Unit, block: () -> Unit) {
        if (autoFinish) {
            block()
        }
        complete()
    }
}
