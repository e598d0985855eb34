// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:components-core), which no registry here serves at that version
// (only 4.8.0, with another package layout): com.adyen.checkout.components.core.PaymentMethod, one
// payment method of a /paymentMethods response.
package com.adyen.checkout.components.core

/** A payment method offered by Adyen: its type (e.g. "googlepay"), name and raw configuration. */
data class PaymentMethod(
    var type: String? = null,
    var name: String? = null,
    var configuration: Map<String, String>? = null,
)
