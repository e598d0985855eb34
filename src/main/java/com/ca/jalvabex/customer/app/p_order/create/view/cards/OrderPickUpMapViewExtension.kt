package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.graphics.Bitmap
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.order.create.PreOrderAddressEntity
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
 * Draws the pickup point of the create-order page's map: one marker at the pickup address, with
 * the camera centred on it. The page reads the marker and its manager to tell a tap on the
 * marker from a tap elsewhere on the map. The confirm page's SelectionInformationViewExtension
 * draws its pickup map through the same body, on its own layer and source.
 */
open class OrderPickUpMapViewExtension(
    private val mapView: AppcompatMapBoxView,
    private val layerId: String = LAYER_ID,
    private val sourceId: String = SOURCE_ID
) {

    /** Null until the first [drawMap]. */
    var pickupPointAnnotationManager: PointAnnotationManager? = null
        private set

    /** The pickup marker; null until the first [drawMap] with a located address. */
    var pickupPointAnnotation: PointAnnotation? = null
        private set

    private val markerIcon: Bitmap? by lazy {
        BitmapUtils.bitmapFromDrawableRes(mapView.context, R.mipmap.ic_restaurant_marker)
    }

    /**
     * An address without coordinates draws nothing. Drawing again moves the one marker instead
     * of adding another.
     */
    fun drawMap(address: PreOrderAddressEntity) {
        val lat = address.lat ?: return
        val lng = address.lng ?: return
        drawPickupPoint(lat, lng)
    }

    protected fun drawPickupPoint(lat: Double, lng: Double) {
        val manager = pickupPointAnnotationManager
            ?: mapView.createPointAnnotationManager(layerId, sourceId).also {
                pickupPointAnnotationManager = it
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
        const val LAYER_ID = "order_pick_up_map_layer"
        const val SOURCE_ID = "order_pick_up_map_source"
    }
}
