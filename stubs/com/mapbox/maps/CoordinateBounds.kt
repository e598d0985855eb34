// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.CoordinateBounds, the south-west and north-east corners of an area.
package com.mapbox.maps

import com.mapbox.geojson.Point

class CoordinateBounds(val southwest: Point, val northeast: Point) {

    fun northwest(): Point = Point.fromLngLat(southwest.longitude(), northeast.latitude())

    fun southeast(): Point = Point.fromLngLat(northeast.longitude(), southwest.latitude())

    fun center(): Point = Point.fromLngLat(
        (southwest.longitude() + northeast.longitude()) / 2,
        (southwest.latitude() + northeast.latitude()) / 2,
    )
}
