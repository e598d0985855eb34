package com.ca.jalvabex.customer.app.order.customerview

import android.graphics.Bitmap
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.model.OrderEntity
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.BitmapUtils
import com.jalvabex.ca.map.createPointAnnotationManager
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.setting.CameraSetting
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions

/**
 * Draws the pickup map of the confirm page's information view (shipping type 0): one marker at
 * the order's pickup address, with the camera centred on it, as OrderPickUpMapViewExtension does
 * for the create-order page.
 */
class SelectionInformationViewExtension(private val mapView: AppcompatMapBoxView) {

    private var pointAnnotationManager: PointAnnotationManager? = null

    private var pickupPointAnnotation: PointAnnotation? = null

    private val markerIcon: Bitmap? by lazy {
        BitmapUtils.bitmapFromDrawableRes(mapView.context, R.mipmap.ic_restaurant_marker)
    }

    /**
     * The address sends its coordinates as strings; an order without an address or with a
     * missing/malformed coordinate draws nothing. Drawing again moves the one marker.
     */
    fun drawMap(option: OrderEntity) {
        val address = option.address ?: return
        val lat = address.lat?.toDoubleOrNull() ?: return
        val lng = address.lng?.toDoubleOrNull() ?: return
        val manager = pointAnnotationManager
            ?: mapView.createPointAnnotationManager(LAYER_ID, SOURCE_ID).also {
                pointAnnotationManager = it
            }
        // Point.fromLngLat takes longitude first, while LatLngCompat takes latitude first.
        val point = Point.fromLngLat(lng, lat)
        val current = pickupPointAnnotation
        if (current != null) {
            current.point = point
            mapView.updateMarker(manager, current)
        } else {
            pickupPointAnnotation = mapView.drawMarker(manager, PointAnnotationOptions()
                .withPoint(point)
                .apply {
                    markerIcon?.let { withIconImage(it) }
                })
        }
        mapView.easeTo(CameraSetting.build {
            setCenter(LatLngCompat(lat, lng))
        })
    }

    private companion object {
        const val LAYER_ID = "confirm_order_pick_up_map_layer"
        const val SOURCE_ID = "confirm_order_pick_up_map_source"
    }
}
