package com.ca.jalvabex.customer.app.p_order.detail.view

import ca.jalvabex.android.common.dp2px
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets

private fun CameraState.toSnapshot() = MapCameraSnapshot(
    latitude = center.latitude(),
    longitude = center.longitude(),
    zoom = zoom
)

/**
 * Returns null unless both center and zoom are set, because CameraOptions can carry either one
 * alone.
 */
private fun CameraOptions.toSnapshot(): MapCameraSnapshot? {
    val point = center ?: return null
    val currentZoom = zoom ?: return null
    return MapCameraSnapshot(
        latitude = point.latitude(),
        longitude = point.longitude(),
        zoom = currentZoom
    )
}

/**
 * Example: marker 100x80, target left 20, width 40 gives offsetX = 50 − 40 = 10; top 10, height
 * 40, fraction 0.5 gives offsetY = 30 − 80 = −50.
 */
fun calculateMarkerAnchorOffset(
    markerWidth: Int,
    markerHeight: Int,
    targetLeft: Float,
    targetTop: Float,
    targetWidth: Int,
    targetHeight: Int,
    targetVerticalFraction: Float
) = MarkerAnchorOffset(
    offsetX = markerWidth / 2.0 - (targetLeft + targetWidth / 2.0),
    offsetY = targetTop + targetHeight.toDouble() * targetVerticalFraction - markerHeight
)

internal fun MapViewportInsets.toEdgeInsets() = EdgeInsets(
    dp2px(topDp).toDouble(),
    dp2px(leftDp).toDouble(),
    dp2px(bottomDp).toDouble(),
    dp2px(rightDp).toDouble()
)

internal fun EdgeInsets.withHorizontal(horizontal: Double) = EdgeInsets(
    top,
    horizontal,
    bottom,
    horizontal
)
