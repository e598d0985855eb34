/*
 * Draws pickup restaurant markers on a Mapbox-backed map view and keeps one marker selected, with
 * a separate name label drawn under it. drawMakers waits for the style to load, clears old
 * annotations and renders one icon per non-null bean, recording each annotation-to-bean pair so
 * that clicks can be traced back to a restaurant. Selecting a marker re-renders the chosen icon in
 * its selected form, restores any icon still flagged as selected, and replaces the single name
 * label. Icons and the label are all drawn through the one annotation manager.
 */
package com.ca.jalvabex.customer.app.p_order.main.widgets

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean
import com.ca.jalvabex.customer.utils.MapUtils
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.createPointAnnotationManager
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.model.toPoint
import com.jalvabex.ca.map.setting.CameraSetting
import com.jalvabex.ca.map.setting.LogoSetting
import com.jalvabex.ca.map.setting.UserLocationSetting
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.toCameraOptions

class PickUpMapExtension(private val mapview: AppcompatMapBoxView) : IPickUpMapExtension {

    /**
     * Called from the style-load callbacks of drawMakers and showCurrentLocation, so it must be
     * set before those calls to be notified.
     */
    private var mapReadyListener: OnMapReadyListener? = null
    /**
     * Created once at construction with fixed layer and source ids, and shared by the marker icons
     * and the name label.
     */
    private val pickUpMarkerAnnotationManager: PointAnnotationManager =
        mapview.createPointAnnotationManager(LAYER_ID, SOURCE_ID)
    /**
     * Lets click handling and returnToNormalMarker find a bean from its annotation. The name label
     * is never stored here, so a hit on the label is handled as a plain map click.
     */
    private var markersInfoMap = HashMap<PointAnnotation, PickUpMarkerBean>()
    /**
     * Holds at most one label, which is replaced each time a marker is selected.
     */
    private var restaurantNameAnnotation: PointAnnotation? = null

    override fun drawMakers(markersList: List<PickUpMarkerBean?>?) {
        // Drawing runs only after the style has loaded, and clearing first keeps repeated calls
        // from stacking old icons.
        mapview.prepare(onStyleLoaded = {
            mapReadyListener?.onReady()
            clearAllMarkers()
            markersList?.filterNotNull()?.apply {
                forEach {
                    val options =
                        PointAnnotationOptions().withGeometry(it.locationPoint.toPoint())
                    // Icons are bitmaps rendered from an unselected PickUpMarkerView, so any
                    // visual change means re-rendering the view and updating the annotation.
                    val marker = getMarkerVew(it)
                    val iconBitmap = MapUtils.getBitmapFromView(mapview.context, marker)
                    options.withIconImage(iconBitmap)
                    options.withIconAnchor(IconAnchor.CENTER)
                    val annotation = mapview.drawMarker(
                        pickUpMarkerAnnotationManager,
                        options
                    )
                    markersInfoMap[annotation] = it
                }
            }
        })
    }

    /**
     * Only touches the logo setting, and only when the audit switch allows it; otherwise the
     * current logo setting is left as it is.
     */
    fun setGesturesConfig() {
        if (AuditSwitchManager.getInstance().isShowMapLogo) {
            mapview.setLogoConfig(LogoSetting.build {
                this.enabled = true
                this.position = 48
            })
        }
    }

    fun setMapReadyListener(mapReadyListener: OnMapReadyListener) {
        this.mapReadyListener = mapReadyListener
    }

    fun setMapMoveListener(mapMoveListener: OnMapMoveListener) {
        // On move end, the visible area is taken from the current camera state and reported as its
        // center plus its four corners.
        mapview.setMapMoveBlock(
            onMove = {
                mapMoveListener.onMapMove()
                false
            }, onMoveEnd = {
                val mapboxMap = mapview.getMapBoxMap()
                val mapCameraPosition = mapboxMap.cameraState
                val bounds =
                    mapboxMap.coordinateBoundsForCamera(mapCameraPosition.toCameraOptions())
                mapMoveListener.onEnd(
                    bounds.center(),
                    bounds.northwest(),
                    bounds.northeast,
                    bounds.southeast(),
                    bounds.southwest,
                )
                true
            })
    }

    fun setMapClickListener(mapClickListener: OnMapClickListener) {
        // A hit on a tracked icon selects it, reports its restaurantId and returns early. Any
        // other click, on empty map or on the label, resets the selection and removes the label.
        mapview.setMapClickBlock {
            pickUpMarkerAnnotationManager.queryMapForFeatures(it.toPoint())
                ?.let { pointAnnotation ->
                    markersInfoMap[pointAnnotation]?.let { markInfo ->
                        selectedMarkerToUpdateView(pointAnnotation, markInfo)
                        mapClickListener.onMarkerClick(markInfo.restaurantId)
                        return@setMapClickBlock true
                    }
                }
            mapClickListener.onMapClick()
            returnToNormalMarker()
            deleteRestaurantNameMarker()
            true
        }
    }

    /**
     * Finds the annotation by querying the bean's location, so it selects whatever icon lies at
     * that point. If the query finds nothing, the view is left unchanged.
     */
    fun selectedNewMarker(markerInfoBean: PickUpMarkerBean) {
        pickUpMarkerAnnotationManager.queryMapForFeatures(markerInfoBean.locationPoint.toPoint())
            ?.let {
                selectedMarkerToUpdateView(
                    pointAnnotation = it,
                    markerInfoBean = markerInfoBean
                )
            }
    }

    private fun selectedMarkerToUpdateView(
        pointAnnotation: PointAnnotation,
        markerInfoBean: PickUpMarkerBean,
    ) {
        // Order matters. Old selections are reset before the new icon is flagged, so the new one
        // is not reset in the same pass, and the old label is removed before the new one is added,
        // so only one label remains.
        returnToNormalMarker()
        updateSelectedMarker(pointAnnotation, markerInfoBean)
        deleteRestaurantNameMarker()
        addSelectedRestaurantNameMarkerView(pointAnnotation, markerInfoBean)
    }

    private fun returnToNormalMarker() {
        markersInfoMap.forEach {
            // The isSelected flag is the only record of selection; updateSelectedMarker sets it
            // and updateNormalMarker clears it.
            if (it.key.isSelected) {
                updateNormalMarker(it.key, it.value)
            }
        }
    }

    private fun updateNormalMarker(
        pointAnnotation: PointAnnotation,
        markerInfoBean: PickUpMarkerBean,
    ) {
        pointAnnotation.isSelected = false
        pointAnnotation.iconImageBitmap =
            MapUtils.getBitmapFromView(mapview.context, getMarkerVew(markerInfoBean))
        mapview.updateMarker(pickUpMarkerAnnotationManager, pointAnnotation)
    }

    private fun updateSelectedMarker(
        pointAnnotation: PointAnnotation,
        markerInfoBean: PickUpMarkerBean,
    ) {
        pointAnnotation.isSelected = true
        pointAnnotation.iconImageBitmap =
            MapUtils.getBitmapFromView(mapview.context, getMarkerVew(markerInfoBean, true))
        mapview.updateMarker(pickUpMarkerAnnotationManager, pointAnnotation)
    }

    /**
     * Does nothing when no label has been drawn yet.
     */
    private fun deleteRestaurantNameMarker() {
        restaurantNameAnnotation?.apply {
            mapview.deleteMarker(pickUpMarkerAnnotationManager, this)
        }
    }

    private fun addSelectedRestaurantNameMarkerView(
        pointAnnotation: PointAnnotation,
        markInfoBean: PickUpMarkerBean?,
    ) {
        // If no bitmap is produced, no label is drawn and restaurantNameAnnotation keeps its
        // previous value.
        val markView =
            getSelectedMarkerView(markInfoBean?.restaurantName)
        val iconBitmap = MapUtils.getBitmapFromView(mapview.context, markView)
        iconBitmap?.let {
            val options = PointAnnotationOptions()
            options.withGeometry(pointAnnotation.point)
            options.withIconImage(it)
            // With a top anchor and an offset of (0, 26), the label hangs below the centered icon
            // at the same point.
            options.withIconOffset(listOf(0.0, 26.0))
            options.withIconAnchor(IconAnchor.TOP)
            restaurantNameAnnotation = mapview.drawMarker(
                pickUpMarkerAnnotationManager,
                options
            )
        }
    }

    /**
     * The nullable flag is passed straight to bindData; the default false gives the normal icon.
     */
    private fun getMarkerVew(bean: PickUpMarkerBean, isSelected: Boolean? = false): View {
        return PickUpMarkerView(mapview.context).apply {
            bindData(bean, isSelected)
        }
    }

    private fun getSelectedMarkerView(restaurantName: String?): View {
        // Inflated without a parent, because the view is only rendered to a bitmap and never added
        // to a layout.
        return LayoutInflater.from(mapview.context).inflate(R.layout.layout_selected_marker, null)
            .apply {
                val restNameTv = findViewById<TextView>(R.id.selected_marker_restaurant_name)
                restNameTv.text = restaurantName
            }
    }


    override fun moveCamera(markersList: List<PickUpMarkerBean?>?) {
        // A null list, or one holding only nulls, becomes empty, and setCameraPosition then leaves
        // the camera where it is.
        val marks = markersList?.filterNotNull() ?: arrayListOf()
        setCameraPosition(mapview, marks)
    }

    override fun moveCamera(latLngCompat: LatLngCompat) {
        // Centers on the point at zoom 12, leaving space at the bottom for the restaurant card.
        mapview.easeTo(CameraSetting.build {
            this.center = latLngCompat
            this.zoom = mapCameraZoom
            // The bottom inset, for the restaurant card, is the raw 256.0 value, not converted
            // with dp2px.
            this.padding = EdgeInsets(
                0.0,
                0.0,
                RESTS_CARD_MIDDLE_HEIGHT,
                0.0
            )
        })
    }

    override fun showCurrentLocation() {
        mapview.prepare(onStyleLoaded = {
            mapReadyListener?.onReady()
            mapview.setUserLocationConfig(UserLocationSetting.build {
                // Permission is not requested from here; the location puck is only enabled.
                this.needRequestPermission = false
                this.enabled = true
            })
        })
    }

    override fun clearAllMarkers() {
        mapview.deleteAllMarker(pickUpMarkerAnnotationManager)
        // Emptying the map too keeps later clicks from resolving to annotations that were removed.
        markersInfoMap.clear()
    }

    private fun setCameraPosition(mapview: AppcompatMapBoxView, markersList: List<PickUpMarkerBean>) {
        if (markersList.isEmpty()) {
            return
        }
        // The 10 is only an initial capacity; the list grows for more markers.
        val points = ArrayList<LatLngCompat>(10)
        markersList.forEach { marker ->
                points.add(marker.locationPoint)
        }
        // A single point has no extent to fit, so the camera centers on it at zoom 12. With two or
        // more points, for example three markers, easeCameraBounds fits all three using the same
        // padding.
        if (points.size == 1) {
            mapview.easeTo(CameraSetting.build {
                this.center = points[0]
                this.zoom = mapCameraZoom
                this.padding = mapCameraPadding
            })
        } else {
            mapview.easeCameraBounds(points, mapCameraPadding)
        }
    }

    companion object {
        private const val LAYER_ID = "layer_id"
        private const val SOURCE_ID = "source_id"
        private const val mapCameraZoom = 12.0
        /**
         * The 256 bottom inset is converted with dp2px when the companion is initialized, unlike
         * the raw value in RESTS_CARD_MIDDLE_HEIGHT.
         */
        private val mapCameraPadding = EdgeInsets(
            22.0, 22.0,
            256.dp2px().toDouble(), 22.0
        )
        const val RESTS_CARD_MIDDLE_HEIGHT = 256.0

    }
}
