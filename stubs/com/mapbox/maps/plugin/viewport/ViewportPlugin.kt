// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.viewport.ViewportPlugin. A transition sets the target state's camera
// at once. With no location engine the follow-puck state has no camera, so it leaves the camera
// where it is; an overview frames its geometry's points.
package com.mapbox.maps.plugin.viewport

import com.mapbox.geojson.Point
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions
import com.mapbox.maps.plugin.viewport.state.ViewportState
import com.mapbox.maps.plugin.viewport.transition.ViewportTransition

class ViewportPlugin internal constructor(private val mapView: MapView) {

    var status: ViewportState? = null
        private set

    fun makeFollowPuckViewportState(): ViewportState = object : ViewportState {
        override fun currentCamera(): CameraOptions? = null
    }

    fun makeOverviewViewportState(options: OverviewViewportStateOptions): ViewportState = object : ViewportState {
        override fun currentCamera(): CameraOptions? {
            val points = pointsOf(options.geometry)
            if (points.isEmpty()) return null
            return mapView.mapboxMap.cameraForCoordinates(points, options.padding, null, null)
        }
    }

    fun makeDefaultViewportTransition(): ViewportTransition = object : ViewportTransition {}

    fun makeImmediateViewportTransition(): ViewportTransition = object : ViewportTransition {}

    fun transitionTo(targetState: ViewportState, transition: ViewportTransition = makeDefaultViewportTransition()) {
        status = targetState
        targetState.currentCamera()?.let { mapView.mapboxMap.setCamera(it) }
    }

    private fun pointsOf(geometry: Geometry?): List<Point> = when (geometry) {
        is Point -> listOf(geometry)
        is LineString -> geometry.coordinates()
        else -> emptyList()
    }
}

val MapView.viewport: ViewportPlugin get() = viewportPlugin
