// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.AnnotatedLayerFeature, a feature of a style layer a view annotation follows.
package com.mapbox.maps

class AnnotatedLayerFeature private constructor(val layerId: String, val featureId: String?) {
    class Builder {
        private var layerId: String = ""
        private var featureId: String? = null

        fun layerId(layerId: String) = apply { this.layerId = layerId }
        fun featureId(featureId: String?) = apply { this.featureId = featureId }

        fun build() = AnnotatedLayerFeature(layerId, featureId)
    }
}
