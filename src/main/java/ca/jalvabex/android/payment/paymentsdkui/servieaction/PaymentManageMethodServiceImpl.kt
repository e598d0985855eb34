package ca.jalvabex.android.payment.paymentsdkui.servieaction

import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDKRequestManager
import ca.jalvabex.android.payment.paymentsdkui.model.PaymentRequestBuilder

class PaymentManageMethodServiceImpl(
    requestManager: FTPaymentSDKRequestManager
) : PaymentManageMethodService {

    var requestManager: FTPaymentSDKRequestManager = requestManager

    /**
     * 显示支付方式管理页面
     */
    override fun showPaymentManageMethodPage(): PaymentRequestBuilder<PaymentManageMethodRequestData> {
        // Each call builds a new data object and a new action, as the other services do.
        return PaymentRequestBuilder<PaymentManageMethodRequestData>(
            PaymentManageMethodRequestData(),
            action = PaymentManageMethodAction(requestManager)
        )
    }
}
