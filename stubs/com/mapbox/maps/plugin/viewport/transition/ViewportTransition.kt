// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.viewport.transition.ViewportTransition, how the camera moves to a
// viewport state.
package com.mapbox.maps.plugin.viewport.transition

interface ViewportTransition
