/*
 * Holds separate left and right integer inset values for a marker.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

internal data class MapMarkerEdgeInsets(
    val leftDp: Int,
    val rightDp: Int
)
