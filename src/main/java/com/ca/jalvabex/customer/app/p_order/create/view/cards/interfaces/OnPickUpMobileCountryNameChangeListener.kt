package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

/**
 * Click of the country code of the create-order pickup mobile card.
 */
interface OnPickUpMobileCountryNameChangeListener {

    /**
     * Opens the country choice for the pickup mobile number.
     */
    fun onChangeCountryName()
}
