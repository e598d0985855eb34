package ca.jalvabex.android.payment.paymentsdkui.usecase

import ca.jalvabex.android.payment.net.base.usecase.PaymentBaseRequest

/**
 * Request body of the Adyen 3DS results (ServerApi.getAdyenBindCard3DsResult, getAdyenPay3DsResult).
 * No class in the tree reads or fills a field of it, so none is declared.
 */
class PaymentAdyen3DsResultRequest : PaymentBaseRequest()
