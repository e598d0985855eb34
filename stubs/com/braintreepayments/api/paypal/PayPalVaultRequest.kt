// Stand-in for Braintree Android v5 (com.braintreepayments.api:paypal), which no registry here
// serves: com.braintreepayments.api.paypal.PayPalVaultRequest.
package com.braintreepayments.api.paypal

/** A request to vault a PayPal account (a billing agreement) for later payments. */
class PayPalVaultRequest(
    val hasUserLocationConsent: Boolean = false,
    val userAuthenticationRequired: Boolean = false,
    val customField: String? = null,
)
