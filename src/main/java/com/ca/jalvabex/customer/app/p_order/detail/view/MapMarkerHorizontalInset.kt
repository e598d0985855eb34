/*
 * Ties a longitude to a required inset; the left and right insets default to that value unless
 * given.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

internal data class MapMarkerHorizontalInset(
    val longitude: Double,
    val requiredInsetDp: Int,
    val leftInsetDp: Int = requiredInsetDp,
    val rightInsetDp: Int = requiredInsetDp
)
