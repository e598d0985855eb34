package ca.jalvabex.android.payment.paymentsdkui.servieaction

import ca.jalvabex.android.payment.paymentsdkui.model.PaymentRequestBuilder

/**
 * 交易明细
 */
interface PaymentTradeService {

    /**
     * 显示交易明细页面: set the wallet card id with withData, then doAction.
     */
    fun showTradePage(): PaymentRequestBuilder<PaymentTradeRequestData>
}
