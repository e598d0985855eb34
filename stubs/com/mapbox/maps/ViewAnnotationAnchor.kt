// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.ViewAnnotationAnchor, where a view annotation sits against its geometry.
package com.mapbox.maps

enum class ViewAnnotationAnchor {
    CENTER, LEFT, RIGHT, TOP, BOTTOM, TOP_LEFT, BOTTOM_RIGHT, TOP_RIGHT, BOTTOM_LEFT
}
