/*
 * Describes which Mapbox map gestures are allowed, as an immutable GesturesSetting assembled
 * through a mutable Builder. Callers set Builder properties, usually inside the build lambda, and
 * build() copies the current values into the constructor in a fixed positional order. Later
 * Builder changes therefore do not reach a setting that has already been built.
 * disableAllGesturesSetting is one shared preset, built on first access.
 */
package com.jalvabex.ca.map.setting

import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.ScrollMode

/**
 * Every Boolean gesture flag is turned off, but scrollMode, focalPoint and zoomAnimationAmount
 * keep the Builder defaults. Because it is lazy, the setting is built once on first read and the
 * same instance is returned afterwards.
 */
val disableAllGesturesSetting by lazy {
    GesturesSetting.build {
        rotateEnabled = false
        pinchToZoomEnabled = false
        scrollEnabled = false
        simultaneousRotateAndPinchToZoomEnabled = false
        pitchEnabled = false
        doubleTapToZoomInEnabled = false
        doubleTouchToZoomOutEnabled = false
        quickZoomEnabled = false
        pinchToZoomDecelerationEnabled = false
        rotateDecelerationEnabled = false
        scrollDecelerationEnabled = false
        increaseRotateThresholdWhenPinchingToZoom = false
        increasePinchToZoomThresholdWhenRotating = false
        pinchScrollEnabled = false
    }
}

/**
 * The settings of the map gestures on an AppcompatMapBoxView; built with [build] or [Builder]. Fields
 * left unset keep Mapbox's defaults.
 */
class GesturesSetting private constructor(
    val rotateEnabled: Boolean,
    val pinchToZoomEnabled: Boolean,
    val scrollEnabled: Boolean,
    val simultaneousRotateAndPinchToZoomEnabled: Boolean,
    val pitchEnabled: Boolean,
    val scrollMode: ScrollMode,
    val doubleTapToZoomInEnabled: Boolean,
    val doubleTouchToZoomOutEnabled: Boolean,
    val quickZoomEnabled: Boolean,
    val focalPoint: ScreenCoordinate?,
    val pinchToZoomDecelerationEnabled: Boolean,
    val rotateDecelerationEnabled: Boolean,
    val scrollDecelerationEnabled: Boolean,
    val increaseRotateThresholdWhenPinchingToZoom: Boolean,
    val increasePinchToZoomThresholdWhenRotating: Boolean,
    val zoomAnimationAmount: Float,
    val pinchScrollEnabled: Boolean,
) {

    /**
     * Every flag defaults to true and focalPoint to null, so a bare build() yields a setting with
     * all gestures enabled and both scroll directions.
     */
    class Builder {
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

        /**
         * The arguments are positional and must follow the constructor order exactly. Neighbouring
         * Boolean parameters swapped here would still compile, so a new field has to be added in
         * the same place in both lists.
         */
        fun build(): GesturesSetting = GesturesSetting(rotateEnabled, pinchToZoomEnabled, scrollEnabled, simultaneousRotateAndPinchToZoomEnabled, pitchEnabled, scrollMode, doubleTapToZoomInEnabled, doubleTouchToZoomOutEnabled, quickZoomEnabled, focalPoint, pinchToZoomDecelerationEnabled, rotateDecelerationEnabled, scrollDecelerationEnabled, increaseRotateThresholdWhenPinchingToZoom, increasePinchToZoomThresholdWhenRotating, zoomAnimationAmount, pinchScrollEnabled)
    }

    companion object {
        @JvmStatic
        fun build(block: Builder.() -> Unit): GesturesSetting = Builder().apply(block).build()
    }
}
