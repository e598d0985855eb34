// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.AnnotatedFeature, what a view annotation is tied to: a geometry or a layer's
// feature.
package com.mapbox.maps

import com.mapbox.geojson.Geometry

class AnnotatedFeature private constructor(
    val geometry: Geometry?,
    val annotatedLayerFeature: AnnotatedLayerFeature?,
) {
    val isGeometry: Boolean get() = geometry != null
    val isAnnotatedLayerFeature: Boolean get() = annotatedLayerFeature != null

    companion object {
        @JvmStatic
        fun valueOf(geometry: Geometry) = AnnotatedFeature(geometry, null)

        @JvmStatic
        fun valueOf(annotatedLayerFeature: AnnotatedLayerFeature) = AnnotatedFeature(null, annotatedLayerFeature)
    }
}
