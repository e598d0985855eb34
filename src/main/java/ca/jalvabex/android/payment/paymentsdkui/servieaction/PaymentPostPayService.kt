package ca.jalvabex.android.payment.paymentsdkui.servieaction

import ca.jalvabex.android.payment.paymentsdkui.model.PaymentRequestBuilder

/**
 * 支付后置操作
 */
interface PaymentPostPayService {

    /**
     * 显示支付后页面: set the txn with withData, the callbacks with setResultBlock, then doAction.
     */
    fun showPostPaymentPage(): PaymentRequestBuilder<PaymentPostPayRequestData>
}
