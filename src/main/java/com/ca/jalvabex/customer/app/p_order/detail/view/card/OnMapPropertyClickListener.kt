package com.ca.jalvabex.customer.app.p_order.detail.view.card

/**
 * Taps on the order detail's map card: the refresh button (reload the deliverer's position) and
 * the info window above the marker (open the order's tracking timeline).
 */
interface OnMapPropertyClickListener {
    fun onRefresh()

    fun onInfoWindowClick()
}
