package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

import com.ca.jalvabex.model.order.create.PreOrderAddressEntity

/**
 * Clicks of the take-out address cards of the create-order page (the address card and the
 * "no address yet" card).
 */
interface OnTakeOutAddressChangeClickListener {

    /**
     * Change the delivery address. [addressId] is null when none is chosen; [isAddressError] tells
     * whether the card shows an address warning right now.
     */
    fun onChangeAddress(shippingType: Int?, addressId: String?, bulkSn: String?, batchCode: String?, isAddressError: Boolean)

    /** Use the suggested address (its id may be null). */
    fun onApplySuggestAddress(addressId: String?)

    /** The address map was tapped. */
    fun onTakeOutMapClick(shippingType: Int?, bulkSn: String?, batchCode: String?, entity: PreOrderAddressEntity)
}
