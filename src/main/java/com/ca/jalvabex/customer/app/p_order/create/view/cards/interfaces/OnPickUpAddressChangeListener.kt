package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

/**
 * Click of the create-order pickup address card while the address may be changed.
 */
interface OnPickUpAddressChangeListener {

    /**
     * Changes the group-buy pickup address of the group [bulkSn].
     */
    fun onChangeBulkAddress(bulkSn: String?)

    /**
     * Opens the pickup address choice, titled [addressPageTitle].
     */
    fun onChangePickUpAddress(addressPageTitle: String?)
}
