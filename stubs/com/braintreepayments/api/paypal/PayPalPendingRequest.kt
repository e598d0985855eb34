// Stand-in for Braintree Android v5 (com.braintreepayments.api:paypal), which no registry here
// serves: com.braintreepayments.api.paypal.PayPalPendingRequest.
package com.braintreepayments.api.paypal

/** The outcome of PayPalLauncher.launch. */
sealed class PayPalPendingRequest {

    /** The browser flow was started; kept to hand to PayPalLauncher.handleReturnToApp. */
    class Started(val pendingRequestString: String) : PayPalPendingRequest()

    /** The browser flow could not be started. */
    class Failure(val error: Exception) : PayPalPendingRequest()
}
