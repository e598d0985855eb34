package ca.jalvabex.android.payment.paymentsdkui.ui.adapter

import ca.jalvabex.android.payment.model.response.auth.PaymentCardVerifyFormBean
import ca.jalvabex.android.payment.model.response.bind.PaymentBindPaymentMethod

/**
 * Taps on a row of the manage-payment-methods list (PaymentManageMethodAdapterV2): its delete icon,
 * or the row of a card that still needs verifying.
 */
interface PaymentCardItemClickListener {
    fun deleteClick(paymentMethod: PaymentBindPaymentMethod)

    fun preAuthCardViewClick(verifyFormBean: PaymentCardVerifyFormBean)
}
