// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions, the geometry an overview
// state frames.
package com.mapbox.maps.plugin.viewport.data

import com.mapbox.geojson.Geometry
import com.mapbox.maps.EdgeInsets

class OverviewViewportStateOptions private constructor(val geometry: Geometry?, val padding: EdgeInsets) {
    class Builder {
        private var geometry: Geometry? = null
        private var padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)

        fun geometry(geometry: Geometry?) = apply { this.geometry = geometry }
        fun padding(padding: EdgeInsets) = apply { this.padding = padding }

        fun build() = OverviewViewportStateOptions(geometry, padding)
    }
}
