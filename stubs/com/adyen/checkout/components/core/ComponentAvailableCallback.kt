// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:components-core), which no registry here serves at that version
// (only 4.8.0, with another package layout): com.adyen.checkout.components.core.ComponentAvailableCallback.
package com.adyen.checkout.components.core

/** Told whether a payment method can be used on this device. */
interface ComponentAvailableCallback {
    fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod)
}
