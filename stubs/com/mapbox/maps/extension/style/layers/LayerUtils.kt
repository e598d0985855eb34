// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// the Style extensions of com.mapbox.maps.extension.style.layers (addLayer, getLayer).
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

fun Style.addLayer(layer: Layer) {
    layers[layer.layerId] = layer
    if (!sources.containsKey(layer.sourceId)) sources[layer.sourceId] = layer.sourceId
}

fun Style.getLayer(layerId: String): Layer? = layers[layerId]
