package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

/**
 * Clicks of the pay method group card of the order page.
 */
interface OnPayMethodCardClickChangeListener {

    /**
     * The pay method row was tapped: the page lets the user pick another pay method.
     */
    fun onPayMethodChanged()

    /**
     * The pay-by-a-friend row was tapped.
     */
    fun onPayAgencyClick()
}
