// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.viewport.state.ViewportState, a camera the viewport can follow.
package com.mapbox.maps.plugin.viewport.state

import com.mapbox.maps.CameraOptions

interface ViewportState {
    /** The camera this state asks for now, or null when it has none yet. */
    fun currentCamera(): CameraOptions?
}
