/*
 * Pairs a screen rectangle with a horizontal inset, without an anchor point.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

internal data class MapViewportElement(
    val bounds: MapScreenRect,
    val horizontalInsetPx: Float
)
