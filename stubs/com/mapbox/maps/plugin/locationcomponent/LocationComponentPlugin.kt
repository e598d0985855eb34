// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin. Settings and listeners are
// kept; with no location engine here the puck never moves, so the listeners are never called.
package com.mapbox.maps.plugin.locationcomponent

import android.graphics.Color
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D

/**
 * Settings and listeners are only held here: updateSettings runs its block straight on the one
 * settings object and nothing is redrawn, whereas the SDK plugin applies the new settings to the
 * puck it draws.
 */
class LocationComponentSettings {
    var enabled: Boolean = false
    var pulsingEnabled: Boolean = false
    var pulsingColor: Int = Color.parseColor("#4A90E2")
    var pulsingMaxRadius: Float = 10f
    var layerAbove: String? = null
    var layerBelow: String? = null
    var locationPuck: LocationPuck = LocationPuck2D()
}

class LocationComponentPlugin internal constructor() {
    val settings = LocationComponentSettings()
    private val positionListeners = LinkedHashSet<OnIndicatorPositionChangedListener>()
    private val bearingListeners = LinkedHashSet<OnIndicatorBearingChangedListener>()

    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        settings.block()
    }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.add(listener)
    }

    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListeners.remove(listener)
    }

    fun addOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) {
        bearingListeners.add(listener)
    }

    fun removeOnIndicatorBearingChangedListener(listener: OnIndicatorBearingChangedListener) {
        bearingListeners.remove(listener)
    }
}

val MapView.location: LocationComponentPlugin get() = locationComponentPlugin
