// Stand-in for Braintree Android v5 (com.braintreepayments.api:paypal), which no registry here
// serves: com.braintreepayments.api.paypal.PayPalPaymentAuthRequest.
package com.braintreepayments.api.paypal

/** The outcome of PayPalClient.createPaymentAuthRequest. */
sealed class PayPalPaymentAuthRequest {

    /** The browser flow may be launched with PayPalLauncher.launch. */
    class ReadyToLaunch(val approvalUrl: String) : PayPalPaymentAuthRequest()

    /** The request could not be made. */
    class Failure(val error: Exception) : PayPalPaymentAuthRequest()
}
