// Stand-in for the Pigeon-generated messages of the Mapbox Maps Flutter plugin (mapbox_maps_flutter),
// beside the in-repo pigeons files: the point annotation message sent to Dart, reduced to the id
// and the point.
package com.mapbox.maps.mapbox_maps.pigeons

import com.mapbox.geojson.Point

data class PointAnnotation(
    val id: String,
    val geometry: Point,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(list: List<Any?>): PointAnnotation {
            val coordinates = list[1] as List<Double>
            return PointAnnotation(list[0] as String, Point.fromLngLat(coordinates[0], coordinates[1]))
        }
    }

    fun toList(): List<Any?> = listOf(id, listOf(geometry.longitude(), geometry.latitude()))
}
