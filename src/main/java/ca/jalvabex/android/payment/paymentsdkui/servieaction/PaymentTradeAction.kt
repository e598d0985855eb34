package ca.jalvabex.android.payment.paymentsdkui.servieaction

import ca.jalvabex.android.payment.dropin.view.PaymentTradeActivity
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDKRequestManager

/**
 * Opens the transaction details page of a wallet card. The page reports no result, so the
 * result callbacks of the builder are not used.
 */
class PaymentTradeAction(requestManager: FTPaymentSDKRequestManager) :
    PaymentServiceAction<PaymentTradeRequestData>(requestManager) {
    override fun doAction(data: PaymentTradeRequestData) {
        PaymentTradeActivity.launchSinglePaymentTradeActivity(activity, data.cardId)
    }
}
