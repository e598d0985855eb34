/*
 * Callback that receives the full PickUpMarkerBean of a tapped marker view.
 */
package com.ca.jalvabex.customer.app.p_order.main.widgets

import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean

interface OnMapMarkerViewClickListener {
    fun onClick(markerBean: PickUpMarkerBean)
}
