package com.ca.jalvabex.customer.app.order.view.address.inter

import android.content.Intent

/**
 * Receives the address picked on an address page opened from the order page, with the shipping
 * type the page was opened for, or the typed address kind (bulk, batch, pointed delivery).
 */
interface IAddressLaunchResult {
    fun onResult(data: Intent?, shippingType: Int?, addressType: String?)

    /**
     * The user took the address the delivery address card suggested.
     */
    fun onUserSuggestAddress(addressId: String)
}
