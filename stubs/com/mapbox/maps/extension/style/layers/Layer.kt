// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.extension.style.layers.Layer, a style layer: its id, source and the
// properties set on it, kept by name.
package com.mapbox.maps.extension.style.layers

abstract class Layer(val layerId: String, val sourceId: String) {

    internal val properties = LinkedHashMap<String, Any?>()

    abstract fun getType(): String

    protected fun setProperty(name: String, value: Any?) {
        properties[name] = value
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T> getProperty(name: String): T? = properties[name] as T?
}
