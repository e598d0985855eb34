package ca.jalvabex.android.payment.paymentsdkui.servieaction

import ca.jalvabex.android.payment.paymentsdkui.model.PaymentServiceModel

/**
 * Request data of the pre-pay action: the txn and the selected method are passed per call, so it
 * carries no fields of its own.
 */
class PaymentPrePayRequestData : PaymentServiceModel()
