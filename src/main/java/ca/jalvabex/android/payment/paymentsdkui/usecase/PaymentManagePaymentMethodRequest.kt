package ca.jalvabex.android.payment.paymentsdkui.usecase

import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest

/**
 * Query of the payment method management page: the country whose bound payment methods are listed.
 */
class PaymentManagePaymentMethodRequest(val countryId: String) : PaymentBaseRequest()
