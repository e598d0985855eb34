package com.ca.jalvabex.customer.app.p_order.errand.interfaces

/**
 * A tap on the place-order button of the errand order's bottom pay card.
 */
interface OnErrandBottomPayCardViewClickListener {
    fun onCreateOrderClick()
}
