/*
 * Implements PaymentPrePayService by forwarding every call, with its arguments unchanged, to one
 * PaymentPrePayAction built at construction from the given request manager and a new
 * PaymentPrePayRequestData. Because all calls reach that same action object, whatever state it
 * keeps is shared across calls made on one service instance. The callback given to
 * setPaymentPayPageCallBack is handed to that action as well.
 */
package ca.jalvabex.android.payment.paymentsdkui.servieaction

import android.content.Context
import ca.jalvabex.android.payment.api.bean.PaymentMethodResult
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDKRequestManager
import ca.jalvabex.android.payment.paymentsdkui.PaymentPayPageCallBack

/**
 * Internal, so only code in the same module can build it.
 */
internal class PaymentPrePayServiceImpl(requestManager: FTPaymentSDKRequestManager) :
    PaymentPrePayService {

    /**
     * One action per service instance; the request data object is created here and never exposed.
     */
    private val prePayAction =
        PaymentPrePayAction(requestManager, PaymentPrePayRequestData())

    override fun setPaymentPayPageCallBack(callback: PaymentPayPageCallBack) {
        prePayAction.setPaymentPayPageCallBack(callback)
    }

    override fun selectPayMethod(
        params: PaymentSelectPayMethodParams,
        cancel: (() -> Unit)?,
        success: (String?, String?) -> Unit,
        rechargeCallback: ((String?, String?, String?) -> Unit)?
    ) {
        prePayAction.selectPayMethod(params, cancel, success, rechargeCallback)
    }

    override fun doPrePay(
        txn: String?,
        success: ((context: Context?) -> Unit)?,
        fail: ((context: Context?, code: Int?, error: String?) -> Unit)?,
        cancel: ((context: Context?, code: Int?, error: String?) -> Unit)?,
        complete: ((context: Context?) -> Unit)?,
        successBlock: ((Map<String, String>?, () -> Unit) -> Unit)?,
        failBlock: ((code: Int?, error: String?, completion: () -> Unit) -> Unit)?,
        cancelBlock: ((code: Int?, result: String?, completion: () -> Unit) -> Unit)?
    ) {
        // The defaults of null come from the interface declaration, so callers may pass only txn.
        prePayAction.doPrePay(
            txn,
            success,
            fail,
            cancel,
            complete,
            successBlock,
            failBlock,
            cancelBlock
        )
    }

    override fun getPaymentClientMetaData(): String? {
        return prePayAction.getPaymentClientMetaData()
    }

    override fun getPaymentType(): String? {
        return prePayAction.getPaymentType()
    }

    override fun checkPaymentMethod(): Boolean {
        return prePayAction.checkPaymentMethod()
    }


    /**
     * The second parameter is named params here but paymentSelectPayMethodParams in the interface,
     * so named-argument calls must use the name of the type they call through.
     */
    override fun loadPaymentData(
        clientSecret: String,
        params: PaymentSelectPayMethodParams,
        showLoading: Boolean,
        error: ((errorCode: Int?, errorMapping: String?) -> Unit)?,
        success: (PaymentMethodResult?, String?, String?) -> Unit
    ) {
        prePayAction.loadPaymentData(clientSecret, params, showLoading, error, success)
    }




}
