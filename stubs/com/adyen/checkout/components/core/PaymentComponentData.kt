// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:components-core), which no registry here serves at that version
// (only 4.8.0, with another package layout): com.adyen.checkout.components.core.PaymentComponentData.
package com.adyen.checkout.components.core

/** The data of a payment component's state: the payment method details to send to /payments. */
data class PaymentComponentData<T>(
    var paymentMethod: T? = null,
    var amount: Amount? = null,
)
