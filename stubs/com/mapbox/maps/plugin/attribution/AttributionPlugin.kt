// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.attribution.AttributionPlugin; the settings are kept, no attribution
// button is drawn.
package com.mapbox.maps.plugin.attribution

import android.graphics.Color
import android.view.Gravity
import com.mapbox.maps.MapView

class AttributionSettings {
    var enabled: Boolean = true
    var iconColor: Int = Color.parseColor("#FF1E8CAB")
    var position: Int = Gravity.BOTTOM or Gravity.START
    var marginLeft: Float = 92f
    var marginTop: Float = 4f
    var marginRight: Float = 4f
    var marginBottom: Float = 4f
    var clickable: Boolean = true
}

class AttributionPlugin internal constructor() {
    val settings = AttributionSettings()

    fun updateSettings(block: AttributionSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.attribution: AttributionPlugin get() = attributionPlugin
