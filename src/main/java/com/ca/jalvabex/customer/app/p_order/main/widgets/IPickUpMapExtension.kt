/*
 * Contract for map operations on PickUpMarkerBean markers: drawing, clearing, showing the current
 * location and moving the camera.
 */
package com.ca.jalvabex.customer.app.p_order.main.widgets

import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean
import com.jalvabex.ca.map.model.LatLngCompat

interface IPickUpMapExtension {
    /**
     * The list and its entries may both be null.
     */
    fun drawMakers(markersList: List<PickUpMarkerBean?>?)

    fun clearAllMarkers()

    fun showCurrentLocation()

    fun moveCamera(latLngCompat: LatLngCompat)

    fun moveCamera(markersList: List<PickUpMarkerBean?>?)
}
