package com.ca.jalvabex.customer.app.p_order.main.widgets

/**
 * Called once the map is ready.
 */
interface OnMapReadyListener {
    fun onReady()
}
