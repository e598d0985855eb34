package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase

/**
 * Clicks of the in-store pay card; each gets the card's non-blank link.
 */
interface GroupPurchaseInStorePayClickListener {
    /** The pay button, with the payment link. */
    fun onSnapUpClick(link: String)

    /** The directions row, with the merchant's direction link. */
    fun onDirectionClick(link: String)
}
