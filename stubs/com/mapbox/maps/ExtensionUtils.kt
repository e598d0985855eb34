// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// the extensions of com.mapbox.maps' ExtensionUtils the code calls.
package com.mapbox.maps

/** The camera options that put the camera back to this state. */
fun CameraState.toCameraOptions(anchor: ScreenCoordinate? = null): CameraOptions =
    CameraOptions.Builder()
        .center(center)
        .padding(padding)
        .anchor(anchor)
        .zoom(zoom)
        .bearing(bearing)
        .pitch(pitch)
        .build()
