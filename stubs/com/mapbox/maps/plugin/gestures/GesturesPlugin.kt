// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.gestures.GesturesPlugin. The settings and listeners are kept; taps on
// the MapView are handed to the click listeners (the MapView forwards them), while pans, pinches
// and rotations, which need the renderer's gesture detectors, never fire.
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.ScrollMode

class GesturesSettings {
    var rotateEnabled: Boolean = true
    var pinchToZoomEnabled: Boolean = true
    var scrollEnabled: Boolean = true
    var simultaneousRotateAndPinchToZoomEnabled: Boolean = true
    var pitchEnabled: Boolean = true
    var scrollMode: ScrollMode = ScrollMode.HORIZONTAL_AND_VERTICAL
    var doubleTapToZoomInEnabled: Boolean = true
    var doubleTouchToZoomOutEnabled: Boolean = true
    var quickZoomEnabled: Boolean = true
    var focalPoint: ScreenCoordinate? = null
    var pinchToZoomDecelerationEnabled: Boolean = true
    var rotateDecelerationEnabled: Boolean = true
    var scrollDecelerationEnabled: Boolean = true
    var increaseRotateThresholdWhenPinchingToZoom: Boolean = true
    var increasePinchToZoomThresholdWhenRotating: Boolean = true
    var zoomAnimationAmount: Float = 1f
    var pinchScrollEnabled: Boolean = true
}

class GesturesPlugin internal constructor() {
    val settings = GesturesSettings()
    private val moveListeners = LinkedHashSet<OnMoveListener>()
    private val scaleListeners = LinkedHashSet<OnScaleListener>()
    private val clickListeners = LinkedHashSet<OnMapClickListener>()

    var focalPoint: ScreenCoordinate?
        get() = settings.focalPoint
        set(value) {
            settings.focalPoint = value
        }

    fun updateSettings(block: GesturesSettings.() -> Unit) {
        settings.block()
    }

    fun addOnMoveListener(listener: OnMoveListener) {
        moveListeners.add(listener)
    }

    fun removeOnMoveListener(listener: OnMoveListener) {
        moveListeners.remove(listener)
    }

    fun addOnScaleListener(listener: OnScaleListener) {
        scaleListeners.add(listener)
    }

    fun removeOnScaleListener(listener: OnScaleListener) {
        scaleListeners.remove(listener)
    }

    fun addOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.add(listener)
    }

    fun removeOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.remove(listener)
    }

    /** Hands a tap at [point] to the click listeners until one consumes it. */
    internal fun dispatchClick(point: Point): Boolean = clickListeners.toList().any { it.onMapClick(point) }
}

val MapView.gestures: GesturesPlugin get() = gesturesPlugin
