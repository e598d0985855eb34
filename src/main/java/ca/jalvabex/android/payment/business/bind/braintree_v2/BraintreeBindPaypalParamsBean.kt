package ca.jalvabex.android.payment.business.bind.braintree_v2

import java.io.Serializable

/** The Braintree PayPal binding's configuration from the card routing answer. */
class BraintreeBindPaypalParamsBean : Serializable {
    var configId: Int? = null
    var clientIdentifier: String? = null
    /** The app's url scheme PayPal returns to (as "<urlScheme>.braintree"). */
    var urlScheme: String? = null
    var billingAgreementDescription: String? = null
}
