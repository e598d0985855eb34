// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:googlepay), which no registry here serves at that version
// (only 4.8.0, with another package layout): com.adyen.checkout.googlepay.GooglePayComponentState.
package com.adyen.checkout.googlepay

import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod

/** The state a Google Pay component submits. */
data class GooglePayComponentState(
    val data: PaymentComponentData<GooglePayPaymentMethod>,
    val isInputValid: Boolean,
    val isReady: Boolean,
)
