package ca.jalvabex.android.payment.paymentsdkui.servieaction

import ca.jalvabex.android.payment.paymentsdkui.model.PaymentRequestBuilder

/**
 * 支付方式管理
 */
interface PaymentManageMethodService {

    /**
     * 显示支付方式管理页面: set the country and city with withData, then doAction.
     */
    fun showPaymentManageMethodPage(): PaymentRequestBuilder<PaymentManageMethodRequestData>
}
