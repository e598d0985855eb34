// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.extension.style.layers.generated.FillLayer, its DSL and builder.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer

interface FillLayerDsl {
    fun visibility(visibility: com.mapbox.maps.extension.style.layers.properties.generated.Visibility): FillLayerDsl
}

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), FillLayerDsl {
    override fun getType() = "fill"

    override fun visibility(visibility: com.mapbox.maps.extension.style.layers.properties.generated.Visibility) = apply { setProperty("visibility", visibility) }

    /** Applies the block to this layer's properties. */
    fun updateProperty(block: FillLayerDsl.() -> Unit) {
        block()
    }
}

fun fillLayer(layerId: String, sourceId: String, block: FillLayerDsl.() -> Unit): FillLayer =
    FillLayer(layerId, sourceId).apply(block)
