// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.logo.LogoPlugin; the settings are kept, no logo is drawn.
package com.mapbox.maps.plugin.logo

import android.view.Gravity
import com.mapbox.maps.MapView

class LogoSettings {
    var enabled: Boolean = true
    var position: Int = Gravity.BOTTOM or Gravity.START
    var marginLeft: Float = 4f
    var marginTop: Float = 4f
    var marginRight: Float = 4f
    var marginBottom: Float = 4f
}

class LogoPlugin internal constructor() {
    val settings = LogoSettings()

    fun updateSettings(block: LogoSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.logo: LogoPlugin get() = logoPlugin
