/*
 * Wraps one IPaymentContext, created from the request manager's activity, to select a payment
 * method, load payment data, check the method and pay through PaymentSDK. The context's
 * contextParameter is shared state: bizNo and clientMetadata are read from it when each callback
 * fires and are handed to the caller's lambdas. doPrePay maps the SDK's result state onto the
 * caller's callbacks. It prefers the block variants, which get a finisher for the result activity,
 * over the plain ones, which get the activity as a Context.
 */
package ca.jalvabex.android.payment.paymentsdkui.servieaction

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.payment.api.IPaymentContext
import ca.jalvabex.android.payment.api.PaymentSDK
import ca.jalvabex.android.payment.api.bean.PaymentMethodResult
import ca.jalvabex.android.payment.api.bean.PaymentResult
import ca.jalvabex.android.payment.api.paymentcontext.IPaymentCallBack
import ca.jalvabex.android.payment.api.paymentcontext.IPaymentDataCallBack
import ca.jalvabex.android.payment.api.paymentcontext.IPaymentSelectCallBack
import ca.jalvabex.android.payment.api.paymentcontext.PaymentContext
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDKRequestManager
import ca.jalvabex.android.payment.paymentsdkui.PaymentPayPageCallBack

/**
 * 预支付页面模块服务实现
 */
class PaymentPrePayAction(
    requestManager: FTPaymentSDKRequestManager,
    requestData: PaymentPrePayRequestData
) : PaymentPrePayService {
    var requestManager: FTPaymentSDKRequestManager = requestManager
    /**
     * Built once at construction; requestManager.activity must be a FragmentActivity or the cast
     * throws ClassCastException, and later reassigning requestManager does not recreate this
     * context.
     */
    internal var paymentContext: IPaymentContext =
        PaymentContext.Factory.createPayment(requestManager.activity as FragmentActivity)
    private var paymentPayPageCallBack: PaymentPayPageCallBack? = null

    /**
     * 选择支付方式
     * @param params 参数
     * @param cancel 取消
     * @param success 请求成功，返回bizNo和clientMetadata
     * @param rechargeCallback 充值订单回到回调
     */
    override fun selectPayMethod(
        params: PaymentSelectPayMethodParams,
        cancel: (() -> Unit)?,
        success: (String?, String?) -> Unit,
        rechargeCallback: ((String?, String?, String?) -> Unit)?
    ) {
        paymentContext.selectPaymentMethod(params.rTraceId , object :
            IPaymentSelectCallBack {
            override fun onSelectCallBack() {
                // bizNo and clientMetadata are read when selection completes, so they reflect what
                // the context holds after the choice.
                success.invoke(paymentContext?.contextParameter?.bizNo,paymentContext?.contextParameter?.clientMetadata)
            }
            override fun cancel() {
                super.cancel()
                cancel?.invoke()
            }
            override fun rechargeCallback(orderSn: String) {
                super.rechargeCallback(orderSn)
                // Passes the recharge order number first, then bizNo and clientMetadata as read at
                // this moment.
                rechargeCallback?.invoke(orderSn, paymentContext?.contextParameter?.bizNo,paymentContext?.contextParameter?.clientMetadata)
            }
        })
    }

    /**
     * 正式开启支付流程
     * @param txn
     */
    override fun doPrePay(
        txn: String?,
        success: ((Context?) -> Unit)?,
        fail: ((Context?, Int?, String?) -> Unit)?,
        cancel: ((Context?, Int?, String?) -> Unit)?,
        complete: ((Context?) -> Unit)?,
        successBlock: ((Map<String,String>?, () -> Unit) -> Unit)?,
        failBlock: ((Int?, String?, () -> Unit) -> Unit)?,
        cancelBlock: ((Int?, String?, () -> Unit) -> Unit)?
    ) {
        // A null txn becomes an empty string; the second argument is always passed empty.
        val paymentRequest = paymentContext.buildPaymentRequest(txn.orEmpty(), "")
        val payCallback = object : IPaymentCallBack {
            override fun onCallBack(
                paymentResult: PaymentResult?,
                appCompatActivity: AppCompatActivity?
            ) {
                when (paymentResult?.state) {
                    "success" -> {
                        // A non-null successBlock takes over completely: it gets the extra data
                        // and a lambda that finishes the activity, and success is not called.
                        if (successBlock != null) {
                            successBlock.invoke(paymentResult!!.paymentExtraData ) {
                                appCompatActivity?.finish()
                            }
                        } else {
                            success?.invoke(appCompatActivity)
                        }
                    }
                    "fail" -> {
                        if (failBlock != null) {
                            failBlock.invoke(paymentResult!!.code, paymentResult?.message) {
                                appCompatActivity?.finish()
                            }
                        } else {
                            // Without failBlock, fail gets the activity as its Context; for
                            // example, state "fail" with only fail set calls fail(activity, code,
                            // message), then complete(activity).
                            fail?.invoke(
                                appCompatActivity,
                                paymentResult!!.code,
                                paymentResult?.message
                            )
                        }
                    }
                    "cancel" -> {
                        if (cancelBlock != null) {
                            cancelBlock.invoke(paymentResult!!.code, paymentResult?.message) {
                                appCompatActivity?.finish()
                            }
                        } else {
                            cancel?.invoke(
                                appCompatActivity,
                                paymentResult!!.code,
                                paymentResult?.message
                            )
                        }
                    }
                    else -> {
                        // A null result or unknown state goes only to the plain cancel, even when
                        // cancelBlock is set, with code and message possibly null.
                        cancel?.invoke(
                            appCompatActivity,
                            paymentResult?.code,
                            paymentResult?.message
                        )
                    }
                }
                // Runs after every branch, including after a block was invoked, whether or not
                // that block has called its finisher yet.
                complete?.invoke(appCompatActivity)
            }
        }
        // Uses the request manager's current activity, which can differ from the one the context
        // was built with if requestManager was reassigned.
        PaymentSDK.getInstance()
            .pay(requestManager.activity, paymentRequest, payCallback)
    }

    override fun getPaymentClientMetaData(): String? {
        return paymentContext.contextParameter.clientMetadata
    }

    /**
     * Returns bizNo from the context parameter, the same value handed to the selection and load
     * callbacks.
     */
    override fun getPaymentType(): String? {
        return paymentContext.contextParameter.bizNo
    }

    override fun checkPaymentMethod(): Boolean {
        return paymentContext.checkPaymentMethod()
    }

    /**
     * Only one callback is held; a new call replaces the old one.
     */
    override fun setPaymentPayPageCallBack(callback: PaymentPayPageCallBack) {
        paymentPayPageCallBack = callback
    }

    /**
     * 加载支付数据
     * @param params
     * @param showLoading
     * @param error
     * @param success
     */
    override fun loadPaymentData(
        clientSecret: String,
        params: PaymentSelectPayMethodParams,
        showLoading: Boolean,
        error: ((Int?, String?) -> Unit)?,
        success: (PaymentMethodResult?, String?, String?) -> Unit
    ) {
        // showLoading and the trace id pass straight to the context; success gets bizNo and
        // clientMetadata as they stand when the data arrives.
        paymentContext?.loadPaymentData(
            clientSecret,
            showLoading,
            params.rTraceId,
            object : IPaymentDataCallBack {
                override fun onDataCallBack(paymentMethodResult: PaymentMethodResult?) {
                    success.invoke(
                        paymentMethodResult,
                        paymentContext.contextParameter?.bizNo,
                        paymentContext.contextParameter?.clientMetadata
                    )
                }

                override fun onError(code: Int, message: String?) {
                    // With a null error lambda, load errors are dropped here.
                    error?.invoke(code, message)
                }
            }
        )
    }

}
