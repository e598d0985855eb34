/*
 * Callbacks for a map tap and a marker tap, where restaurantId may be null.
 */
package com.ca.jalvabex.customer.app.p_order.main.widgets

interface OnMapClickListener {
    fun onMapClick()
    fun onMarkerClick(restaurantId: String?)
}
