// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.extension.style.layers.generated.LineLayer, its DSL and builder.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer

interface LineLayerDsl {
    fun visibility(visibility: com.mapbox.maps.extension.style.layers.properties.generated.Visibility): LineLayerDsl
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), LineLayerDsl {
    override fun getType() = "line"

    override fun visibility(visibility: com.mapbox.maps.extension.style.layers.properties.generated.Visibility) = apply { setProperty("visibility", visibility) }

    /** Applies the block to this layer's properties. */
    fun updateProperty(block: LineLayerDsl.() -> Unit) {
        block()
    }
}

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)
