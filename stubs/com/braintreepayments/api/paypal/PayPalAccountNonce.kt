// Stand-in for Braintree Android v5 (com.braintreepayments.api:paypal), which no registry here
// serves: com.braintreepayments.api.paypal.PayPalAccountNonce and the billing address it carries
// (in the SDK, com.braintreepayments.api.core.PostalAddress; kept here as a nested class).
package com.braintreepayments.api.paypal

/** A tokenized PayPal account: the nonce string and the payer's details. */
class PayPalAccountNonce(
    val string: String,
    val firstName: String = "",
    val lastName: String = "",
    val email: String? = null,
    val phone: String = "",
    val billingAddress: PostalAddress = PostalAddress(),
) {

    /** The payer's billing address. */
    class PostalAddress(
        val recipientName: String? = null,
        val phoneNumber: String? = null,
        val streetAddress: String? = null,
        val extendedAddress: String? = null,
        val locality: String? = null,
        val region: String? = null,
        val postalCode: String? = null,
        val countryCodeAlpha2: String? = null,
    )
}
