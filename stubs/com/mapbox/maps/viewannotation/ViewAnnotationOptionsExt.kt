// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// the Kotlin builders of com.mapbox.maps.viewannotation (viewAnnotationOptions, geometry).
package com.mapbox.maps.viewannotation

import com.mapbox.geojson.Geometry
import com.mapbox.maps.AnnotatedFeature
import com.mapbox.maps.ViewAnnotationOptions

inline fun viewAnnotationOptions(block: ViewAnnotationOptions.Builder.() -> Unit): ViewAnnotationOptions =
    ViewAnnotationOptions.Builder().apply(block).build()

fun ViewAnnotationOptions.Builder.geometry(geometry: Geometry): ViewAnnotationOptions.Builder =
    annotatedFeature(AnnotatedFeature.valueOf(geometry))
