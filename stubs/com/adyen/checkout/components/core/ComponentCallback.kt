// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:components-core), which no registry here serves at that version
// (only 4.8.0, with another package layout): com.adyen.checkout.components.core.ComponentCallback.
package com.adyen.checkout.components.core

/** Receives what a payment component produces: the state to submit, action details or an error. */
interface ComponentCallback<T> {
    fun onSubmit(state: T)
    fun onAdditionalDetails(actionComponentData: ActionComponentData)
    fun onError(componentError: ComponentError)
}
