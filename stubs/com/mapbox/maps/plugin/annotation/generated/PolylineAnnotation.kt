// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation, a line kept by its manager.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.LineString

class PolylineAnnotation internal constructor(
    val id: String,
    var geometry: LineString,
    var lineColorString: String?,
    var lineWidth: Double?,
)
