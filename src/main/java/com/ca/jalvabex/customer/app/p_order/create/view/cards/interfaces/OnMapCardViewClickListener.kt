package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

import com.ca.jalvabex.model.order.create.PreOrderAddressEntity

/**
 * Click of the create-order pickup map card.
 */
interface OnMapCardViewClickListener {

    /**
     * Opens the map of the pickup [address] (null when the quote has none).
     */
    fun onMapViewClick(address: PreOrderAddressEntity?)
}
