/*
 * Connects hybrid pay requests to a payment context and reports results back as JSON strings. A
 * previously selected method arrives as JSON and is parsed into a PaymentHybridPayResultEntity.
 * Its card id and bizNo then seed the method list, the default-method lookup or the pay request.
 * Selected methods are read back from the context's cached method and mapped with
 * getPayMethodResult. Every callback path shown invokes the caller's callback first and then
 * releaseObserver.
 */
package ca.jalvabex.android.payment.paymentsdkui.servieaction

import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.api.IPaymentContext
import ca.jalvabex.android.payment.api.PaymentSDK
import ca.jalvabex.android.payment.api.bean.PaymentMethodResult
import ca.jalvabex.android.payment.api.bean.PaymentRequest
import ca.jalvabex.android.payment.api.paymentcontext.IPaymentCallBack
import ca.jalvabex.android.payment.api.paymentcontext.IPaymentDataCallBack
import ca.jalvabex.android.payment.api.paymentcontext.IPaymentSelectCallBack
import ca.jalvabex.android.payment.api.paymentcontext.PaymentContext
import ca.jalvabex.android.payment.model.response.pay.PaymentMethod
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDKRequestManager
import ca.jalvabex.android.payment.util.GsonUtils

/**
 * The payment context is created at construction from requestManager.getActivity(), and the cast
 * throws unless that activity is a FragmentActivity.
 */
class PaymentHybridPayAction(private val requestManager: FTPaymentSDKRequestManager) : PaymentHybridPayService {

    //支付服务
    private val paymentContext: IPaymentContext = PaymentContext.Factory.createPayment(requestManager.getActivity() as FragmentActivity)

    /**
     * If lastSelectedPayMethodJson is null or blank, card id and bizNo are passed as null.
     */
    override fun launchPayMethodList(bizType: String?, lastSelectedPayMethodJson: String?, rTraceId: String?,cancel: (() -> Unit)?, success: (String) -> Unit) {
        val paymentParam = getPayMethodParam(lastSelectedPayMethodJson)
        paymentContext.launchPaymentMethodList(bizType,paymentParam?.getCardId(), paymentParam?.getBizNo(),rTraceId, object : IPaymentSelectCallBack{
            override fun onSelectCallBack() {
                // The selection callback carries no arguments, so the chosen method is taken from
                // the context's cache.
                success.invoke(GsonUtils.toJsonWithNullField(getPayMethodResult(paymentContext.getCachePaymentMethod())))
                releaseObserver()
            }

            override fun cancel() {
                super.cancel()
                cancel?.invoke()
                releaseObserver()
            }
        })
    }

    /**
     * The lookup is asked for the default method. The result is judged from the cached method, not
     * from the paymentMethodResult argument.
     */
    override fun getDefaultPayMethod(bizType: String?, lastSelectedPayMethodJson: String?, rTraceId: String?, showLoading: Boolean, fail: (() -> Unit)?, success: (String) -> Unit) {
        val paymentParam = getPayMethodParam(lastSelectedPayMethodJson)
        paymentContext.getDefaultPaymentData(bizType,paymentParam?.getCardId(), paymentParam?.getBizNo(),showLoading, null,object : IPaymentDataCallBack{
            override fun onDataCallBack(paymentMethodResult: PaymentMethodResult) {

                // Success needs a cached method with a non-blank bizNo. For example, a cached
                // method whose bizNo is blank goes to fail, as if no method were found.
                if (paymentContext.getCachePaymentMethod() != null && paymentContext.getCachePaymentMethod()?.getBizNo().isNotNullOrEmptyOrBlank()) {
                    success.invoke(GsonUtils.toJsonWithNullField(getPayMethodResult(paymentContext.getCachePaymentMethod())))
                } else {
                    fail?.invoke()
                }
                releaseObserver()
            }

            override fun onError(code: Int, message: String?) {
                fail?.invoke()
                releaseObserver()
            }

        })
    }

    /**
     * 指定唤起 1.选中支付方式种类唤起支付方式列表
     */
    private fun getPayMethodParam(payMethodJsonString: String?): PaymentHybridPayResultEntity? {
        // Null, empty or blank input yields null without calling the parser. Otherwise the string
        // is parsed as a PaymentHybridPayResultEntity.
        return payMethodJsonString?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let { GsonUtils.fromJson(it, PaymentHybridPayResultEntity::class.java) }
    }


    /**
     * A null method gives an entity with no setters called.
     */
    private fun getPayMethodResult(method: PaymentMethod?): PaymentHybridPayResultEntity {
        return PaymentHybridPayResultEntity().apply {
            method?.let {
                setIconUrl(it.getIcon())
                setBizNo(it.getBizNo())
                setCardId(it.getCardId())
                setFeeId(it.getFeeId())
                setPayAmount(it.getPayAmount().toString())
                // bizNo picks which fields are filled: card details for CARD_APP, balance for
                // JALVABEX_CASH_APP, a title otherwise.
                when (it.getBizNo()) {
                    "CARD_APP" -> {
                        setBankName(it.getBankName())
                        setBankCardType(it.getCardTypeName())
                        setCardLastNumber(it.getDisplayName())
                    }
                    "JALVABEX_CASH_APP" -> {
                        setWalletBalance(it.getBalanceLabel())
                        setPayMethodTitle(it.getDisplayName())
                    }
                    else -> {//其他类型
                        setPayMethodTitle(it.getDisplayName())
                    }
                }
                // The discount label is set for every bizNo, after the type-specific fields.
                setPayMethodDesc(it.getDiscountLabel())
            }
        }
    }

    /**
     * The JSON string chooses the method. If it cannot be turned into a param, the SDK is never
     * called.
     */
    override fun startPrePay(txn: String, payMethodJsonString: String, redirectPostFlag: Boolean, bizType: String?, successBlock: ((Map<String, String>, () -> Unit) -> Unit)?, failBlock: ((Int?, String?, () -> Unit) -> Unit)?, cancelBlock: ((Int?, String?, () -> Unit) -> Unit)?) {

        val paymentParam:PaymentHybridPayResultEntity? = getPayMethodParam(payMethodJsonString)

        if (paymentParam != null) {
            val payRequest: PaymentRequest = paymentContext.buildPaymentRequest(txn, paymentParam, redirectPostFlag, bizType)
            // Each block gets a dismiss lambda that finishes payTxnNoPage if one exists, so the
            // caller chooses when that page closes. releaseObserver runs right after the block
            // returns, not when dismiss is invoked.
            PaymentSDK.getInstance().pay(requestManager.getActivity(), payRequest, IPaymentCallBack { result, payTxnNoPage ->
                if ("success" == result?.getState()) {
                    successBlock?.invoke(result.paymentExtraData) {
                        payTxnNoPage?.finish()
                    }
                    releaseObserver()
                    return@IPaymentCallBack
                }
                if ("fail" == result?.getState()) {
                    failBlock?.invoke(result.code, result.message) {
                        payTxnNoPage?.finish()
                    }
                    releaseObserver()
                    return@IPaymentCallBack
                }
                if ("cancel" == result?.getState()) {
                    cancelBlock?.invoke(result.code, result.message) {
                        payTxnNoPage?.finish()
                    }
                    releaseObserver()
                    return@IPaymentCallBack
                }
                // Any state other than the three checked, for example "pending", is reported
                // through cancelBlock.
                cancelBlock?.invoke(result.code, result.message) {
                    payTxnNoPage?.finish()
                }
                releaseObserver()
            })
        } else {
            // Both code and message are null here, and the dismiss lambda does nothing.
            failBlock?.invoke(null, null) {}
            releaseObserver()
        }
    }


    /**
     * Removes the context's observer. It is called after each terminal callback and can also be
     * called directly.
     */
    override fun releaseObserver() {
        paymentContext.removeObserver()
    }

}
