// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.compass.CompassPlugin; the settings and click listeners are kept, no
// compass is drawn.
package com.mapbox.maps.plugin.compass

import android.view.Gravity
import com.mapbox.maps.ImageHolder
import com.mapbox.maps.MapView

class CompassSettings {
    var enabled: Boolean = true
    var position: Int = Gravity.TOP or Gravity.END
    var marginLeft: Float = 4f
    var marginTop: Float = 4f
    var marginRight: Float = 4f
    var marginBottom: Float = 4f
    var opacity: Float = 1f
    var rotation: Float = 0f
    var visibility: Boolean = true
    var fadeWhenFacingNorth: Boolean = true
    var clickable: Boolean = true
    var image: ImageHolder? = null
}

class CompassPlugin internal constructor() {
    val settings = CompassSettings()
    private val clickListeners = LinkedHashSet<OnCompassClickListener>()

    fun updateSettings(block: CompassSettings.() -> Unit) {
        settings.block()
    }

    fun addCompassClickListener(listener: OnCompassClickListener) {
        clickListeners.add(listener)
    }

    fun removeCompassClickListener(listener: OnCompassClickListener) {
        clickListeners.remove(listener)
    }
}

val MapView.compass: CompassPlugin get() = compassPlugin
