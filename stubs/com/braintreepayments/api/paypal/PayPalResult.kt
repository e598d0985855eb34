// Stand-in for Braintree Android v5 (com.braintreepayments.api:paypal), which no registry here
// serves: com.braintreepayments.api.paypal.PayPalResult.
package com.braintreepayments.api.paypal

/** The outcome of PayPalClient.tokenize. */
sealed class PayPalResult {

    /** The account was tokenized. */
    class Success(val nonce: PayPalAccountNonce) : PayPalResult()

    /** Tokenizing failed. */
    class Failure(val error: Exception) : PayPalResult()

    /** The user cancelled the flow. */
    object Cancel : PayPalResult()
}
