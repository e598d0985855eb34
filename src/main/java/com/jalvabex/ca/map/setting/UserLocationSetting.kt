/*
 * Describes how the user-location puck and the viewport behave, as an immutable
 * UserLocationSetting assembled through a mutable Builder in the same pattern as GesturesSetting.
 * DEFAULT_LOCATION_PUCK supplies the Mapbox stock puck images with a zoom-dependent scale. build()
 * copies the Builder values into the constructor positionally.
 */
package com.jalvabex.ca.map.setting

import com.mapbox.maps.ImageHolder
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.locationcomponent.R
import android.graphics.Color
import com.mapbox.maps.plugin.LocationPuck

/**
 * This is a single top-level instance, so every Builder that keeps the default puck refers to this
 * same LocationPuck2D object, and changing its properties affects all of them.
 */
val DEFAULT_LOCATION_PUCK = LocationPuck2D().apply {
    topImage = ImageHolder.from(R.drawable.mapbox_user_icon)
    bearingImage = ImageHolder.from(R.drawable.mapbox_user_bearing_icon)
    shadowImage = ImageHolder.from(R.drawable.mapbox_user_stroke_icon)
    // The scale grows linearly with zoom, from 0.6 at zoom 0 to 1.0 at zoom 20, e.g. zoom 10 gives
    // 0.8. It is stored as the expression's JSON string.
    scaleExpression = interpolate {
        linear()
        zoom()
        stop { literal(0.0); literal(0.6) }
        stop { literal(20.0); literal(1.0) }
    }.toJson()
}

/**
 * The settings of the user-location puck on an AppcompatMapBoxView; built with [build] or [Builder]. Fields
 * left unset keep Mapbox's defaults.
 */
class UserLocationSetting private constructor(
    val isNeedRequestPermission: Boolean,
    val enabled: Boolean,
    val locationPuck: LocationPuck,
    val layerAbove: String?,
    val layerBelow: String?,
    val pulsingEnabled: Boolean,
    val pulsingColor: Int,
    val pulsingMaxRadius: Float,
    val isSupportViewPortTransition: Boolean,
    val viewportState: ViewPortStateEnum,
    val viewportTransition: ViewPortTransitionEnum,
) {

    class Builder {
        /**
         * needRequestPermission and supportViewPortTransition become isNeedRequestPermission and
         * isSupportViewPortTransition on the built object.
         */
        var needRequestPermission: Boolean = true
        var enabled: Boolean = true
        var locationPuck: LocationPuck = DEFAULT_LOCATION_PUCK
        var layerAbove: String? = null
        var layerBelow: String? = null
        var pulsingEnabled: Boolean = false
        /**
         * The hex string is parsed into an ARGB Int each time a Builder is created.
         */
        var pulsingColor: Int = Color.parseColor("#4A90E2")
        var pulsingMaxRadius: Float = 10f
        var supportViewPortTransition: Boolean = false
        var viewportState: ViewPortStateEnum = ViewPortStateEnum.STATE_FOLLOW_PUCK
        var viewportTransition: ViewPortTransitionEnum = ViewPortTransitionEnum.DEFAULT

        /**
         * This build() is positional too: the two nullable Strings and the several Booleans would
         * still compile if swapped, so the order must match the constructor.
         */
        fun build(): UserLocationSetting = UserLocationSetting(needRequestPermission, enabled, locationPuck, layerAbove, layerBelow, pulsingEnabled, pulsingColor, pulsingMaxRadius, supportViewPortTransition, viewportState, viewportTransition)
    }

    companion object {
        @JvmStatic
        fun build(block: Builder.() -> Unit): UserLocationSetting = Builder().apply(block).build()
    }
}
