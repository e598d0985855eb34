/*
 * Hands out builders for the post-payment page, each pairing empty request data with a
 * PaymentPostPayAction bound to the current requestManager.
 */
package ca.jalvabex.android.payment.paymentsdkui.servieaction

import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDKRequestManager
import ca.jalvabex.android.payment.paymentsdkui.model.PaymentRequestBuilder

class PaymentPostPayServiceImpl(
    requestManager: FTPaymentSDKRequestManager
) : PaymentPostPayService {

    var requestManager: FTPaymentSDKRequestManager = requestManager
    /**
     * 显示支付后页面
     */
    override fun showPostPaymentPage(): PaymentRequestBuilder<PaymentPostPayRequestData> {
        // A fresh data object and action are made on each call, so builders share no request data.
        return PaymentRequestBuilder<PaymentPostPayRequestData>(
            PaymentPostPayRequestData(),
            action = PaymentPostPayAction(requestManager)
        )
    }

}
