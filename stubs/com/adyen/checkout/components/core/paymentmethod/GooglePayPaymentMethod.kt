// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:components-core), which no registry here serves at that version
// (only 4.8.0, with another package layout): com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod.
package com.adyen.checkout.components.core.paymentmethod

/** Google Pay payment details: the token Google Pay handed out. */
data class GooglePayPaymentMethod(
    var type: String? = null,
    var googlePayToken: String? = null,
)
