// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.Style, the loaded style: it keeps the layers, sources and images it is given,
// and renders nothing.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.layers.Layer

class Style internal constructor(val styleURI: String) {

    internal val layers = LinkedHashMap<String, Layer>()
    internal val sources = LinkedHashMap<String, Any>()
    private val images = HashMap<String, Bitmap>()

    fun styleLayerExists(layerId: String): Boolean = layers.containsKey(layerId)

    fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)

    fun removeStyleLayer(layerId: String) {
        layers.remove(layerId)
    }

    fun removeStyleSource(sourceId: String) {
        sources.remove(sourceId)
    }

    fun addImage(imageId: String, bitmap: Bitmap) {
        images[imageId] = bitmap
    }

    fun hasStyleImage(imageId: String): Boolean = images.containsKey(imageId)

    fun removeStyleImage(imageId: String) {
        images.remove(imageId)
    }

    companion object {
        const val MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v12"
    }
}
