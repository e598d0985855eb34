/*
 * Declares the callbacks an address card sends when it is tapped or an address is suggested.
 */
package com.ca.jalvabex.customer.app.order.view.address.inter

/**
 * Card view clickListener
 */
interface IAddressCardViewClickListener {

    fun onCardViewClick(pageTitle: String? = null)

    fun onUserSuggestAddress(addressId:String){
    }
}
