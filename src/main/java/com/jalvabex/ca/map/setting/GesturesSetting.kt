package com.jalvabex.ca.map.setting

/**
 * Built once, on first use, and shared. Every gesture and its deceleration is off, so touch cannot
 * move the map.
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
