// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.extension.style.layers.generated.CircleLayer, its DSL and builder.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer

interface CircleLayerDsl {
    fun visibility(visibility: com.mapbox.maps.extension.style.layers.properties.generated.Visibility): CircleLayerDsl
}

class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), CircleLayerDsl {
    override fun getType() = "circle"

    override fun visibility(visibility: com.mapbox.maps.extension.style.layers.properties.generated.Visibility) = apply { setProperty("visibility", visibility) }

    /** Applies the block to this layer's properties. */
    fun updateProperty(block: CircleLayerDsl.() -> Unit) {
        block()
    }
}

fun circleLayer(layerId: String, sourceId: String, block: CircleLayerDsl.() -> Unit): CircleLayer =
    CircleLayer(layerId, sourceId).apply(block)
