// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.scalebar.ScaleBarPlugin; the settings are kept, no scale bar is drawn.
package com.mapbox.maps.plugin.scalebar

import android.graphics.Color
import android.view.Gravity
import com.mapbox.maps.MapView

class ScaleBarSettings {
    var enabled: Boolean = true
    var position: Int = Gravity.TOP or Gravity.START
    var marginLeft: Float = 4f
    var marginTop: Float = 4f
    var marginRight: Float = 4f
    var marginBottom: Float = 4f
    var textColor: Int = Color.BLACK
    var primaryColor: Int = Color.BLACK
    var secondaryColor: Int = Color.WHITE
    var borderWidth: Float = 2f
    var height: Float = 2f
    var textBarMargin: Float = 8f
    var textBorderWidth: Float = 2f
    var textSize: Float = 8f
    var isMetricUnits: Boolean = true
    var refreshInterval: Long = 15L
    var showTextBorder: Boolean = true
    var ratio: Float = 0.5f
    var useContinuousRendering: Boolean = false
}

class ScaleBarPlugin internal constructor() {
    val settings = ScaleBarSettings()

    fun updateSettings(block: ScaleBarSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.scalebar: ScaleBarPlugin get() = scaleBarPlugin
