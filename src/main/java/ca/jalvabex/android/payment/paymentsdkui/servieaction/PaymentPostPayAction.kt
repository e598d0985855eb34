/*
 * Checks that a txn is present, registers a result callback with _PaymentSDK, then opens
 * PaymentSelPayActivityV2 with a PaymentRequest built from the txn, trace id and auto-exit flag.
 * When the page reports a result, its state string selects one of the inherited dispatch methods.
 * Each dispatch gets a block that finishes the reporting activity when afterCallBackAutoExit is
 * false, and dispatchComplete follows every branch. The callback is set before the page is started
 * so the result has a receiver.
 */
package ca.jalvabex.android.payment.paymentsdkui.servieaction

import androidx.appcompat.app.AppCompatActivity
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.payment.api.bean.PaymentRequest
import ca.jalvabex.android.payment.api.bean.PaymentResult
import ca.jalvabex.android.payment.api.paymentcontext.IPaymentCallBack
import ca.jalvabex.android.payment.dropin.view._PaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDKRequestManager
import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelPayActivityV2

/**
 * Post-payment page module service
 */
class PaymentPostPayAction(requestManager: FTPaymentSDKRequestManager) :
    PaymentServiceAction<PaymentPostPayRequestData>(requestManager) {
    override fun doAction(data: PaymentPostPayRequestData) {
        // Fails before any callback is registered or page started, so a rejected txn leaves
        // nothing set on _PaymentSDK.
        if (data.txn.isNullOrEmptyOrBlank()) throw IllegalArgumentException("txn can not be null")
        val callBack = object : IPaymentCallBack {
            override fun onCallBack(
                paymentResult: PaymentResult?,
                appCompatActivity: AppCompatActivity?
            ) {
                when (paymentResult?.state) {
                    "success" -> {
                        dispatchPaySuccess(appCompatActivity,paymentResult!!.paymentExtraData){
                            // Only an explicit false finishes the activity here; true or null
                            // leave it open, and null is also sent as false in
                            // isAfterCallBackAutoExit.
                            if (data.afterCallBackAutoExit == false) appCompatActivity?.finish()
                        }
                    }
                    "fail" -> {
                        dispatchPayFailed(
                            appCompatActivity,
                            paymentResult!!.code,
                            paymentResult.message
                        ){
                            if (data.afterCallBackAutoExit == false) appCompatActivity?.finish()
                        }
                    }
                    "cancel" -> {
                        dispatchCancel(
                            appCompatActivity,
                            paymentResult!!.code,
                            paymentResult.message
                        ){
                            if (data.afterCallBackAutoExit == false) appCompatActivity?.finish()
                        }
                    }
                    else -> {
                        // A null result or any state other than the three above is reported as a
                        // cancel, with code and message possibly null.
                        dispatchCancel(appCompatActivity, paymentResult?.code, paymentResult?.message) {
                            if (data.afterCallBackAutoExit == false) appCompatActivity?.finish()
                        }
                    }
                }
                dispatchComplete(appCompatActivity)
            }
        }
        _PaymentSDK.setPaymentCallBack(_PaymentSDK._PaymentCallBack(callBack))
        PaymentSelPayActivityV2.start(
            activity,
            PaymentRequest(data.txn ?: "").apply {
                // Only an explicit true turns auto exit on, so null maps to false.
                isAfterCallBackAutoExit = data.afterCallBackAutoExit == true
                withRTraceId(data.rTraceId)
            })
    }
}
