// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.extension.style.layers.generated.SymbolLayer, its DSL and builder.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer

interface SymbolLayerDsl {
    fun visibility(visibility: com.mapbox.maps.extension.style.layers.properties.generated.Visibility): SymbolLayerDsl
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), SymbolLayerDsl {
    override fun getType() = "symbol"

    override fun visibility(visibility: com.mapbox.maps.extension.style.layers.properties.generated.Visibility) = apply { setProperty("visibility", visibility) }

    /** Applies the block to this layer's properties. */
    fun updateProperty(block: SymbolLayerDsl.() -> Unit) {
        block()
    }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
