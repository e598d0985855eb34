/*
 * Pair of pixel offsets produced by calculateMarkerAnchorOffset.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

data class MarkerAnchorOffset(
    val offsetX: Double,
    val offsetY: Double
)
