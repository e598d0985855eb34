/*
 * Applies a UserLocationSetting to the Mapbox location component once permission is granted, then
 * can run a viewport transition and start following the puck. On a granted result, work waits on
 * the map style, then sets the puck, moves the viewport and adds listeners that keep the camera
 * centred and turned to the puck. A pan or onDestroy removes those listeners, which ends tracking
 * until the settings are applied again. The optional LocationPermissionCallback hears each
 * permission outcome.
 */
package com.jalvabex.ca.map.delegate

import com.jalvabex.ca.map.AppcompatMapBoxView
import com.jalvabex.ca.map.setting.UserLocationSetting
import com.jalvabex.ca.map.setting.ViewPortStateEnum
import com.jalvabex.ca.map.setting.ViewPortTransitionEnum
import com.jalvabex.ca.map.utils.LocationPermissionHelper
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.viewport.ViewportPlugin
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions
import com.mapbox.maps.plugin.viewport.state.ViewportState
import com.mapbox.maps.plugin.viewport.transition.ViewportTransition
import java.lang.ref.WeakReference

internal class MapBoxUserLocationDelegate constructor(
    private val mapView: AppcompatMapBoxView,
    plugin: LocationComponentPlugin
) : MapBoxSettingDelegate<LocationComponentPlugin, UserLocationSetting>(plugin) {

    override fun toSetting(config: UserLocationSetting) {
        // If the setting asks for no permission, nothing is applied, not even the puck.
        if (!config.isNeedRequestPermission) return

        locationPermissionManager.checkPermissions(
            onPermissionGranted = { isPermissionGranted ->
                if(isPermissionGranted){
                    updateUserLocationSetting(config)
                }
                callback?.onGranted(isPermissionGranted)
            },
            onPermissionDenied = {
                callback?.onExplanationNeeded()
            }
        )
    }

    private fun updateUserLocationSetting(config: UserLocationSetting) {
        // All three steps run inside the getStyle block, so they follow its timing rather than
        // this call.
        mapView.getStyle {
            setUserLocationConfig(config)
            setUserLocationViewPort(config)
            setupGesturesListener()
        }
    }

    private fun setupGesturesListener() {

        mapView.locationComponentPlugin().addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)

        mapView.locationComponentPlugin().addOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)

        mapView.mapView.gestures.addOnMoveListener(onMoveListener)
    }

    /**
     * Removes the same three listener instances that setupGesturesListener added, so the field
     * objects must stay the same.
     */
    private fun onCameraTrackingDismissed() {
        mapView.locationComponentPlugin().removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        mapView.locationComponentPlugin().removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
        mapView.mapView.gestures.removeOnMoveListener(onMoveListener)
    }

    private var callback : LocationPermissionCallback ?= null

    fun setLocationPermissionCallback(callback: LocationPermissionCallback?) {
        this.callback = callback
    }

    /**
     * Host code forwards its permission result here, and it passes unchanged to the helper.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        locationPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * private field
     */

    private val locationPermissionManager: LocationPermissionHelper by lazy {
        // Built on first use, holding the context only through a WeakReference.
        LocationPermissionHelper(WeakReference(mapView.context))
    }

    /**
     * Each bearing update turns the camera to the puck's heading and leaves the other camera
     * values as they are.
     */
    private val onIndicatorBearingChangedListener = OnIndicatorBearingChangedListener { bearing ->
        mapView.mapBoxMap.setCamera(CameraOptions.Builder().bearing(bearing).build())
    }

    private val onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener { point ->
        mapView.mapBoxMap.setCamera(CameraOptions.Builder().center(point).build())
        // Putting the gesture focal point on the puck's pixel makes pinch and rotate gestures
        // pivot on the user's position.
        mapView.mapView.gestures.focalPoint = mapView.mapBoxMap.pixelForCoordinate(point)
    }

    private val onMoveListener = object : OnMoveListener {
        // Any pan stops following the puck by removing all three tracking listeners, this one
        // included.
        override fun onMoveBegin(detector: MoveGestureDetector) {
            onCameraTrackingDismissed()
        }

        override fun onMove(detector: MoveGestureDetector): Boolean {
            // Returning false does not consume the move, so the default panning still happens.
            return false
        }

        override fun onMoveEnd(detector: MoveGestureDetector) {
        }
    }

    private fun setUserLocationConfig(config: UserLocationSetting) {
        plugin.updateSettings {
            locationPuck = config.locationPuck
            enabled = config.enabled
            layerAbove = config.layerAbove
            layerBelow = config.layerBelow
            pulsingEnabled = config.pulsingEnabled
            pulsingColor = config.pulsingColor
            pulsingMaxRadius = config.pulsingMaxRadius
        }
    }

    private fun setUserLocationViewPort(config: UserLocationSetting) {
        // Without viewport support the puck is still set up, but the camera is not moved.
        if(!config.isSupportViewPortTransition) return

        val viewportState = getViewportState(config)
        val viewportTransition = getViewportTransition(config)

        viewPortPlugin().transitionTo(
            targetState = viewportState,
            transition = viewportTransition
        )
    }

    private fun getViewportState(config: UserLocationSetting) : ViewportState {
        val state = config.viewportState
        return when(state){
            ViewPortStateEnum.STATE_FOLLOW_PUCK -> {
                viewPortPlugin().makeFollowPuckViewportState()
            }
            ViewPortStateEnum.STATE_OVER -> {
                viewPortPlugin().makeOverviewViewportState(OverviewViewportStateOptions.Builder().build())
            }
        }
    }

    private fun getViewportTransition(config: UserLocationSetting) : ViewportTransition {
        val transition = config.viewportTransition
        // Any value other than IMMEDIATE gets the default transition.
        return when(transition){
            ViewPortTransitionEnum.DEFAULT -> {
                viewPortPlugin().makeDefaultViewportTransition()
            }
            ViewPortTransitionEnum.IMMEDIATE -> {
                viewPortPlugin().makeImmediateViewportTransition()
            }
            else -> viewPortPlugin().makeDefaultViewportTransition()
        }
    }

    private fun viewPortPlugin() : ViewportPlugin {
        return mapView.viewPortPlugin()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listeners here stops them from moving the camera after destruction.
        onCameraTrackingDismissed()
    }
}
