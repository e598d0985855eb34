package ca.jalvabex.android.payment.paymentsdkui.usecase

import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest

/**
 * Query of ServerApi.getPaymentCardRouter: the country, the bind type to add and the page the bind
 * starts from (origin). No device fingerprint is kept in the tree, so none is sent.
 */
class PaymentCardRouterRequest(
    val countryId: String?,
    val bindType: String?,
    val origin: String?
) : PaymentBaseRequest()
