// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:components-core), which no registry here serves at that version
// (only 4.8.0, with another package layout): com.adyen.checkout.components.core.ActionComponentData.
package com.adyen.checkout.components.core

import org.json.JSONObject

/** Additional details an action (3DS, redirect) produced, to be sent to /payments/details. */
data class ActionComponentData(
    var paymentData: String? = null,
    var details: JSONObject? = null,
)
