// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.LineString

class PolylineAnnotationOptions {
    var geometry: LineString? = null
        private set
    var lineColor: String? = null
        private set
    var lineWidth: Double? = null
        private set

    fun withGeometry(geometry: LineString) = apply { this.geometry = geometry }
    fun withLineColor(lineColor: String) = apply { this.lineColor = lineColor }
    fun withLineWidth(lineWidth: Double) = apply { this.lineWidth = lineWidth }
}
