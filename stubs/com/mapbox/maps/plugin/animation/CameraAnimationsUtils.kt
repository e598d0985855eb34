// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// the easeTo extension of com.mapbox.maps.plugin.animation. Nothing is animated on screen: the
// camera takes the target at once.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.delegates.MapPluginExtensionsDelegate

fun MapPluginExtensionsDelegate.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) {
    (this as? MapboxMap)?.setCamera(cameraOptions)
}
