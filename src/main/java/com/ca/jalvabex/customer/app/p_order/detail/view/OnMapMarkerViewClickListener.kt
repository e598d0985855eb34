package com.ca.jalvabex.customer.app.p_order.detail.view

/**
 * A tap on the marker view of the order map.
 */
interface OnMapMarkerViewClickListener {
    fun onClick()
}
