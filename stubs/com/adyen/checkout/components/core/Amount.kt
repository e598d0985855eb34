// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:components-core), which no registry here serves at that version
// (only 4.8.0, with another package layout): com.adyen.checkout.components.core.Amount.
package com.adyen.checkout.components.core

/** An amount of money: ISO currency code and value in minor units. */
data class Amount(
    var currency: String?,
    var value: Long,
)
