package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

/**
 * Click of the create-order identity-verification card (upload / view the ID card).
 */
interface OnAuthenticationCardViewClickListener {

    fun onAuthenticationClick()
}
