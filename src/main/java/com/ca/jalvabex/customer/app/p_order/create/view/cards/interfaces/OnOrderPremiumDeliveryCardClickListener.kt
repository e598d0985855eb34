package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

/**
 * Click of the create-order premium-delivery card while it is not selected.
 */
interface OnOrderPremiumDeliveryCardClickListener {

    /**
     * Premium delivery was chosen ([isSelected]) with its amount and delivery time window.
     */
    fun onPremiumDeliveryChanged(
        isSelected: Boolean,
        amount: String?,
        startTimestamp: String?,
        endTimestamp: String?
    )
}
