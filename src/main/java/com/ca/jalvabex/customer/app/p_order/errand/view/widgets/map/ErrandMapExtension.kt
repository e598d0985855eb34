/*
 * Shows an errand order on the map: pickup and delivery markers, a polyline joining the two
 * points, and a camera move that frames them. drawMap is the entry point and runs the markers,
 * then the camera, then the line, all for the same pair of addresses. One polyline annotation and
 * one marker drawer per address type are kept, so repeated drawMap calls reuse the same line and
 * drawers. Construction creates the polyline manager and prepares the map style. Callers can also
 * recentre the camera, read its center and listen for drag begin, move and end.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets.map

import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAddressData
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressType
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.createPolylineAnnotationManager
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.model.toPoint
import com.jalvabex.ca.map.setting.CameraSetting
import com.jalvabex.ca.map.setting.LogoSetting
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions

class ErrandMapExtension(
    activity: FragmentActivity,
    private val mapView: AppcompatMapBoxView
) {

    companion object {
        private const val LINE_LAYER_ID = "line_layer_id"
        private const val LINE_SOURCE_ID = "line_source_id"
        private const val LAYER_ID = "layer_id"
        /**
         * A shared 100 ms linear ease used by setCameraPosition. moveCamera passes no animation
         * options.
         */
        private val cameraAnnotationOptions =
            MapAnimationOptions.Builder()
                .duration(100)
                .interpolator(LinearInterpolator()).build()

        /**
         * Zoom used when only one address has coordinates.
         */
        private const val mapCameraZoom = 12.0
    }


    /**
     * Every callback defaults to a no-op, so an implementer overrides only what it needs. onEnd
     * receives the camera center once a move ends.
     */
    interface OnMapMoveChangeListener {
        fun onBegin() {}
        fun onMoving() {}
        fun onEnd(latLngCompat: LatLngCompat) {}
    }

    /**
     * Separate lazy drawers, one per address type, so each keeps its own marker view. Neither is
     * built until drawMap first runs.
     */
    private val pickupAddressMarker by lazy {
        ErrandAddressMarkerDrawer(activity, mapView)
    }
    private val deliveryAddressMarker by lazy {
        ErrandAddressMarkerDrawer(activity, mapView)
    }

    /**
     * Null until the first line is drawn. After that, drawPointsLine updates this same annotation
     * in place.
     */
    private var linePointAnnotation: PolylineAnnotation? = null
    private val lineAnnotationManager: PolylineAnnotationManager

    init {
        lineAnnotationManager = mapView.createPolylineAnnotationManager(
            LINE_LAYER_ID, LINE_SOURCE_ID, LAYER_ID
        )

        // The logo is configured only in the success callback, and only when the audit switch's
        // isShowMapLogo flag is set.
        mapView.prepare(
            styleUri = "mapbox://styles/example-account/your-style-id",
            success = {
                if (AuditSwitchManager.getInstance().isShowMapLogo) {
                    mapView.setLogoConfig(LogoSetting.build {
                        enabled = true
                    })
                }
            }
        )
    }


    /**
     * Both arguments may be null. Each step gets the nulls and filters for itself, so a missing
     * address yields no line while the other steps still run.
     */
    fun drawMap(pickupAddress: ErrandAddressData?, dropOffAddress: ErrandAddressData?) {
        drawPickupAddressMarker(pickupAddress)
        drawDeliveryAddressMarker(dropOffAddress)
        setCameraPosition(mutableListOf(pickupAddress, dropOffAddress))
        drawPointsLine(mutableListOf(pickupAddress, dropOffAddress))
    }

    private fun drawPointsLine(addressList: MutableList<ErrandAddressData?>) {
        // A line needs both endpoints. If either address or its lat/lng is null, nothing is drawn
        // or updated, and any existing line stays where it was.
        if (addressList.size != 2 || addressList.any { it?.lat == null || it.lng == null }) return

        // The guard above already ruled out a null lat or lng, so the 0.0 fallbacks never apply
        // and both slots are filled.
        val points = arrayOfNulls<Point>(2)
        points[0] = LatLngCompat(
            addressList[0]!!.lat ?: 0.0,
            addressList[0]!!.lng ?: 0.0
        ).toPoint()
        points[1] = LatLngCompat(
            addressList[1]!!.lat ?: 0.0,
            addressList[1]!!.lng ?: 0.0
        ).toPoint()
        val lineString = LineString.fromLngLats(points.filterNotNull())

        // When an annotation exists, its geometry is swapped and it is updated. Otherwise it is
        // created once as a black line of width 1.0.
        if (linePointAnnotation != null) {
            linePointAnnotation!!.geometry = lineString
            mapView.updateLine(lineAnnotationManager, linePointAnnotation!!)
        } else {
            val polylineAnnotationOptions = PolylineAnnotationOptions()
            polylineAnnotationOptions.withGeometry(lineString)
            polylineAnnotationOptions.withLineColor("#000000")
            polylineAnnotationOptions.withLineWidth(1.0)
            linePointAnnotation = mapView.drawLine(lineAnnotationManager, polylineAnnotationOptions)
        }


        // The line layer is set visible on every successful draw.
        mapView.setLayerVisibility(LINE_LAYER_ID, true)

    }

    /**
     * 绘制地图取餐地址点
     */
    private fun drawPickupAddressMarker(pickupAddress: ErrandAddressData?) {
        pickupAddressMarker.onDraw(ErrandAddressType.PICKUP_ADDRESS, pickupAddress)
    }

    /**
     * 绘制地图送餐地址点
     */
    private fun drawDeliveryAddressMarker(dropOffAddress: ErrandAddressData?) {
        deliveryAddressMarker.onDraw(ErrandAddressType.DELIVERY_ADDRESS, dropOffAddress)
    }

    /**
     * 设置相机位置
     */
    fun setCameraPosition(addressList: MutableList<ErrandAddressData?>) {
        // Example: a pickup with coordinates and a null delivery leave one entry, which gives a
        // centered ease at zoom 12. Two usable entries instead take the fitted-camera branch.
        val addressLists = addressList.filter { it?.lat != null && it.lng != null }
        if (addressLists.isEmpty()) return

        if (addressLists.size == 1) {
            mapView.easeTo(CameraSetting.build {
                center = addressLists.first()!!.latLngCompat
                zoom = mapCameraZoom
                padding = getEdgeInsets()
            }, cameraAnnotationOptions)
        } else {
            // Asks the map for a camera that fits every point inside getEdgeInsets, with bearing
            // and pitch passed as null.
            val cameraOptions =
                mapView.getMapBoxMap().cameraForCoordinates(
                    addressList.map { it!!.latLngCompat.toPoint() },
                    getEdgeInsets(),
                    null,
                    null
                )
            mapView.getMapBoxMap().easeTo(cameraOptions, cameraAnnotationOptions)
        }
    }

    /**
     * Centres on one coordinate at a fixed zoom of 15 with zero padding. No animation options are
     * passed here, unlike setCameraPosition.
     */
    fun moveCamera(latLngCompat: LatLngCompat) {
        mapView.easeTo(CameraSetting.build {
            center = latLngCompat
            zoom = 15.0
            padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
        })
    }

    /**
     * The end callback reads the camera center at that moment and hands it to onEnd as a
     * LatLngCompat. begin and end return true, while move returns false.
     */
    fun setMapMoveListener(listener: OnMapMoveChangeListener) {
        mapView.setMapMoveBlock(
            begin = {
                listener.onBegin()
                true //消费事件
            },
            move = {
                listener.onMoving()
                false
            },
            end = {
                val centerPoint = getCenterPoint()
                listener.onEnd(LatLngCompat(centerPoint.latitude, centerPoint.longitude))
                true
            }
        )
    }

    /**
     * Reads the live camera state, so after a drag it gives the point the user stopped on.
     */
    fun getCenterPoint(): LatLngCompat {
        val center = mapView.getMapBoxMap().cameraState.center
        return LatLngCompat(center.latitude(), center.longitude())
    }

    /**
     * Insets in pixels, ordered top 120dp, left 100dp, bottom 180dp, right 100dp. Fitted points
     * therefore stay farther from the bottom edge than from the top.
     */
    private fun getEdgeInsets() =
        EdgeInsets(dp2px(120).toDouble(), dp2px(100).toDouble(), dp2px(180).toDouble(), dp2px(100).toDouble())
}
