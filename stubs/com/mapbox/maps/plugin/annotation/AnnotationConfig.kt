// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.annotation.AnnotationConfig, the layer and source an annotation
// manager draws into.
package com.mapbox.maps.plugin.annotation

data class AnnotationConfig @JvmOverloads constructor(
    val belowLayerId: String? = null,
    val layerId: String? = null,
    val sourceId: String? = null,
)
