package com.ca.jalvabex.customer.app.market.home.widgets

/**
 * Taps on the market home's floating icons.
 */
interface MarketHomeFloatingClickListener {

    /**
     * The back-to-top icon was tapped
     */
    fun onToTopClicked()
}
