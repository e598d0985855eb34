/*
 * Pairs a screen rectangle with an anchor x position and a horizontal inset.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

internal data class MapAnchoredViewportElement(
    val bounds: MapScreenRect,
    val anchorX: Float,
    val horizontalInsetPx: Float
)
