// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.ScrollMode, the directions a one-finger pan may move the map.
package com.mapbox.maps.plugin

enum class ScrollMode {
    HORIZONTAL, VERTICAL, HORIZONTAL_AND_VERTICAL
}
