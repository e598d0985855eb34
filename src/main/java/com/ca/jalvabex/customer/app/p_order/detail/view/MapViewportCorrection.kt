/*
 * Holds x and y shifts plus a flag that says whether zooming out is needed.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

internal data class MapViewportCorrection(
    val shiftX: Float,
    val shiftY: Float,
    val requiresZoomOut: Boolean
)
