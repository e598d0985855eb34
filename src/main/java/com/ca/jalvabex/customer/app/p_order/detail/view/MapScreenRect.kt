/*
 * Stores a rectangle by its four edges and derives its center and size once, at construction.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

data class MapScreenRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) {
    val centerX: Float = (left + right) / 2f
    val centerY: Float = (top + bottom) / 2f
    /**
     * Example: left 10 and right 30 give centerX 20 and width 20.
     */
    val width: Float = right - left
    val height: Float = bottom - top
}
