// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:components-core), which no registry here serves at that version
// (only 4.8.0, with another package layout): com.adyen.checkout.components.core.ComponentError.
package com.adyen.checkout.components.core

/** An error a component reports through ComponentCallback.onError. */
class ComponentError(val exception: Exception) {
    val errorMessage: String
        get() = exception.message.orEmpty()
}
