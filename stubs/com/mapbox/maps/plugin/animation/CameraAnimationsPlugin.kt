// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.animation.CameraAnimationsPlugin. Camera moves here are immediate, so
// no animator is ever running and there is nothing to cancel.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.MapView

class CameraAnimationsPlugin internal constructor() {
    fun cancelAllAnimators(exceptOwnerList: List<String> = emptyList()) {
    }
}

val MapView.camera: CameraAnimationsPlugin get() = cameraAnimationsPlugin
