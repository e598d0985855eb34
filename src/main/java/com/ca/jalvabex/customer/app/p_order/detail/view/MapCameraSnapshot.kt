/*
 * Holds a camera position as latitude, longitude and zoom, compared by value.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view

internal data class MapCameraSnapshot(
    val latitude: Double,
    val longitude: Double,
    val zoom: Double
)
