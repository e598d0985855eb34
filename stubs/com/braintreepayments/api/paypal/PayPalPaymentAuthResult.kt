// Stand-in for Braintree Android v5 (com.braintreepayments.api:paypal), which no registry here
// serves: com.braintreepayments.api.paypal.PayPalPaymentAuthResult.
package com.braintreepayments.api.paypal

/** The outcome of PayPalLauncher.handleReturnToApp. */
sealed class PayPalPaymentAuthResult {

    /** PayPal returned an approval, to be passed to PayPalClient.tokenize. */
    class Success(val returnUrl: String) : PayPalPaymentAuthResult()

    /** The return could not be read. */
    class Failure(val error: Exception) : PayPalPaymentAuthResult()

    /** No result came back for the pending request (the user left the flow). */
    object NoResult : PayPalPaymentAuthResult()
}
