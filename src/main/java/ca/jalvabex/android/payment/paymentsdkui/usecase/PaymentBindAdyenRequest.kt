package ca.jalvabex.android.payment.paymentsdkui.usecase

import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest

/**
 * Request body of ServerApi.getAdyenBindCardResult (an Adyen card binding).
 * No class in the tree reads or fills a field of it, so none is declared.
 */
class PaymentBindAdyenRequest : PaymentBaseRequest()
