/*
 * Wraps a Mapbox-based map view for the address detail screen. It loads a fixed style and, once
 * the style is ready, applies logo visibility and the default gesture limits. Camera moves ease
 * linearly over 100 ms to a given point at the zoom held in currentMapZoom. That zoom starts from
 * the app-wide cached value and is refreshed whenever a user pan ends. Move and pinch callbacks
 * are forwarded to listener interfaces, and pinch handling swaps the gesture config while a scale
 * is in progress.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.ca.map.setting.CameraSetting
import com.jalvabex.ca.map.setting.GesturesSetting
import com.jalvabex.ca.map.setting.LogoSetting
import com.jalvabex.ca.map.setting.disableAllGesturesSetting
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.animation.MapAnimationOptions

class AddressDetailMapExtension(
    activity: FragmentActivity,
    private val mapView: AppcompatMapBoxView
) {

    /**
     * Built on first use, so no marker drawer exists until a current-location marker is first set.
     */
    private val centerMarker by lazy { AddressDetailMapMarkerDrawer(activity, mapView) }

    /**
     * Both moveCamera overloads reuse this zoom. It is seeded from the cached create-address zoom
     * and overwritten at the end of each map move, so programmatic moves keep the last zoom the
     * user left.
     */
    private var currentMapZoom: Double = ApplicationMemory.getInstance().getCreateAddressMapZoom()

    private val isAllowShowMapLogo by lazy {
        AuditSwitchManager.instance.isShowMapLogo()
    }

    init {
        mapView.prepare("mapbox://styles/example-user/cmv4vy7jh001h01sq4m52fcry", {
            onStyleLoaded(it)
        })
    }

    /**
     * Runs once the style passed to prepare has loaded; the logo is configured before the
     * gestures.
     */
    private fun onStyleLoaded(style: Style) {
        // first setting logo config
        mapView.setLogoConfig(logoSetting = LogoSetting.build {
            enabled = isAllowShowMapLogo
        })
        setGesturesConfig()
    }

    /**
     * Default gesture limits: rotation, rotation fling, pinch-scroll and pitch are off, and other
     * gestures keep the map's defaults. Called when the style loads and again when a pinch ends.
     */
    fun setGesturesConfig() {
        mapView.setGesturesConfig(GesturesSetting.build {
            rotateEnabled = false
            rotateDecelerationEnabled = false
            pinchScrollEnabled = false
            pitchEnabled = false
        })
    }

    /**
     * Applied when a pinch begins. If the logo switch is on, every gesture is turned off.
     * Otherwise the default limits are used, with double-tap zooms also disabled and zooming
     * anchored at screenCoordinate.
     */
    fun setOnScaleGesturesConfig(screenCoordinate: ScreenCoordinate) {
        mapView.setGesturesConfig(
            gesturesSetting = if (isAllowShowMapLogo) disableAllGesturesSetting else GesturesSetting.build {
                rotateEnabled = false
                rotateDecelerationEnabled = false
                pinchScrollEnabled = false
                pitchEnabled = false
                doubleTapToZoomInEnabled = false
                doubleTouchToZoomOutEnabled = false
                focalPoint = screenCoordinate
            }
        )
    }

    fun setMapCurrentLocationMarker(latLngCompat: LatLngCompat) {
        centerMarker.onDraw(latLngCompat)
    }

    /**
     * Posted so the view height is measured before it is read. Bottom padding is the view height
     * minus mapBoundsHeight, so the point is centered inside the top region: with a height of 1000
     * px and mapBoundsHeight 600, bottom padding is 400 and the point centers at y 300.
     */
    fun moveCamera(latLngCompat: LatLngCompat,mapBoundsHeight:Float) {
        mapView.post {
            val mapPadding = EdgeInsets(
                dp2px(0F).toDouble(),
                0.0,
                (mapView.height.toFloat() - mapBoundsHeight).toDouble(), 0.0
            )
            mapView.easeTo(
                CameraSetting.build {
                    center = latLngCompat
                    zoom = currentMapZoom
                    padding = mapPadding
                },
                cameraAnnotationOptions
            )
        }
    }

    /**
     * Same eased move but without padding, so this call does not set any padding on the camera.
     */
    fun moveCamera(latLngCompat: LatLngCompat) {
        mapView.easeTo(
            CameraSetting.build {
                center = latLngCompat
                zoom = currentMapZoom
            },
            cameraAnnotationOptions
        )
    }

    /**
     * On end, currentMapZoom is updated before the listener receives the new center, so the next
     * moveCamera keeps this zoom.
     */
    fun setMapMoveListener(listener: OnMapMoveChangeListener) {
        mapView.setMapMoveBlock(onBegin = {
            listener.onBegin()
            true
        }, onMoving = {
            listener.onMoving()
            false
        }
        , onEnd = {
            currentMapZoom = mapView.mapBoxMap.cameraState.zoom
            listener.onEnd(getCenterPoint())
            true
        })
    }

    fun setMapScaleListener(listener: OnMapScaleChangeListener) {
        mapView.setMapScaleBlock(
            {
                listener.onScaleBegin(it)
            },
            {
                listener.onScale(it)
            },
            {
                listener.onScaleEnd(it)
            })
    }

    /**
     * Reads the live camera center rather than any stored point.
     */
    fun getCenterPoint() = mapView.mapBoxMap.cameraState.center.let {
        LatLngCompat(
            it.latitude(),
            it.longitude()
        )
    }

    fun getMapZoom() = mapView.mapBoxMap.cameraState.zoom

    interface OnMapMoveChangeListener {
        fun onBegin() {}
        fun onMoving() {}
        fun onEnd(latLngCompat: LatLngCompat) {}
    }

    interface OnMapScaleChangeListener {
        fun onScaleBegin(detector: StandardScaleGestureDetector)
        fun onScale(detector: StandardScaleGestureDetector)
        fun onScaleEnd(detector: StandardScaleGestureDetector)
    }

    companion object {
        /**
         * Shared by every camera move: 100 ms with a linear interpolator.
         */
        private val cameraAnnotationOptions = MapAnimationOptions.Builder().run {
            duration(100)
            interpolator(LinearInterpolator())
            build()
        }
    }
}
