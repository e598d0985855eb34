/*
 * Holder for a collision outcome: a zoom change and a deliverer-content hide flag.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

data class MarkerCollisionResolution(
    val zoomDelta: Double,
    val hideDelivererContent: Boolean
)
