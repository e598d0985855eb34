package ca.jalvabex.android.payment.paymentsdkui.servieaction

import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDKRequestManager
import ca.jalvabex.android.payment.paymentsdkui.ui.card.PaymentManagePaymentMethodActivity

/**
 * Opens the payment method management page for the data's country and city. The page reports no
 * result, so the result callbacks of the builder are not used.
 */
class PaymentManageMethodAction(requestManager: FTPaymentSDKRequestManager) :
    PaymentServiceAction<PaymentManageMethodRequestData>(requestManager) {
    override fun doAction(data: PaymentManageMethodRequestData) {
        PaymentManagePaymentMethodActivity.start(activity, data.countryId, data.cityId)
    }
}
