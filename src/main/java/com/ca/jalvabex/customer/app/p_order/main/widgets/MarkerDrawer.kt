/*
 * Single-method contract for drawing one PickUpMarkerBean.
 */
package com.ca.jalvabex.customer.app.p_order.main.widgets

import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean

interface MarkerDrawer {
    fun onDraw(markerBean: PickUpMarkerBean)
}
