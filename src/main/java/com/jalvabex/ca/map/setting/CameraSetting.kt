/*
 * Collects optional camera values in a Builder and freezes them with build(); the companion build
 * runs a lambda on a fresh Builder.
 */
package com.jalvabex.ca.map.setting

import com.jalvabex.ca.map.model.LatLngCompat
import com.mapbox.maps.EdgeInsets

/**
 * The settings of a camera move on an AppcompatMapBoxView; built with [build] or [Builder]. Fields
 * left null keep the camera's current value.
 */
class CameraSetting private constructor(
    val center: LatLngCompat?,
    val zoom: Double?,
    val padding: EdgeInsets?,
    val bearing: Double?,
    val pitch: Double?,
) {

    class Builder {
        /**
         * The property setter gets another JVM name because setCenter below has the same signature
         * and would clash; zoom and padding follow the same pattern, while bearing and pitch keep
         * their generated setters.
         */
        @set:JvmName("centerValue")
        var center: LatLngCompat? = null
        @set:JvmName("zoomValue")
        var zoom: Double? = null
        @set:JvmName("paddingValue")
        var padding: EdgeInsets? = null
        var bearing: Double? = null
        var pitch: Double? = null

        fun setCenter(center: LatLngCompat?) {
            this.center = center
        }

        fun setZoom(zoom: Double?) {
            this.zoom = zoom
        }

        fun setPadding(padding: EdgeInsets?) {
            this.padding = padding
        }

        /**
         * Nothing is checked here, so a setting with every field null can be built.
         */
        fun build(): CameraSetting = CameraSetting(center, zoom, padding, bearing, pitch)
    }

    companion object {
        @JvmStatic
        fun build(block: Builder.() -> Unit): CameraSetting = Builder().apply(block).build()
    }
}
