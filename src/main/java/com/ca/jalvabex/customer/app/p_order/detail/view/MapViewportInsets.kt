/*
 * Holds four integer insets, declared in top, left, bottom, right order.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

internal data class MapViewportInsets(
    val topDp: Int,
    val leftDp: Int,
    val bottomDp: Int,
    val rightDp: Int
)
