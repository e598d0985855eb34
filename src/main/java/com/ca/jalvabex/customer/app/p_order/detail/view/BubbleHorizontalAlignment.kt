/*
 * Holds a zoom change paired with a horizontal shift, compared by value.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

internal data class BubbleHorizontalAlignment(
    val zoomDelta: Double,
    val shiftX: Float
)
