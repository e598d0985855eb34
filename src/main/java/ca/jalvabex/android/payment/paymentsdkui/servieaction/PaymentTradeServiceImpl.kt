package ca.jalvabex.android.payment.paymentsdkui.servieaction

import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDKRequestManager
import ca.jalvabex.android.payment.paymentsdkui.model.PaymentRequestBuilder

class PaymentTradeServiceImpl(
    requestManager: FTPaymentSDKRequestManager
) : PaymentTradeService {

    var requestManager: FTPaymentSDKRequestManager = requestManager

    /**
     * 显示交易明细页面
     */
    override fun showTradePage(): PaymentRequestBuilder<PaymentTradeRequestData> {
        // Each call builds a new data object and a new action, as the other services do.
        return PaymentRequestBuilder<PaymentTradeRequestData>(
            PaymentTradeRequestData(),
            action = PaymentTradeAction(requestManager)
        )
    }
}
