package ca.jalvabex.android.payment.paymentsdkui.usecase

import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest

/**
 * The bound card to delete from the payment method management page.
 */
class PaymentDeleteCardRequest(val cardId: String?) : PaymentBaseRequest()
