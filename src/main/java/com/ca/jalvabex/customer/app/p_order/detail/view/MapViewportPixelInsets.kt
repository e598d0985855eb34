/*
 * Holds four-sided insets as doubles, declared in top, left, bottom, right order.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

internal data class MapViewportPixelInsets(
    val top: Double,
    val left: Double,
    val bottom: Double,
    val right: Double
)
