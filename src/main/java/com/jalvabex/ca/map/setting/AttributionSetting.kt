/*
 * Holds an immutable set of attribution options: the Builder's mutable vars are copied by build()
 * into the private constructor, and the companion build runs a configuration lambda on a fresh
 * Builder first, so Kotlin callers write a block while Java callers set fields on a Builder.
 */
package com.jalvabex.ca.map.setting

import android.graphics.Color
import android.view.Gravity

/**
 * The settings of the attribution button on an AppcompatMapBoxView; built with [build] or [Builder]. Fields
 * left unset keep Mapbox's defaults.
 */
class AttributionSetting private constructor(
    val enabled: Boolean,
    val iconColor: Int,
    val position: Int,
    val marginLeft: Float,
    val marginTop: Float,
    val marginRight: Float,
    val marginBottom: Float,
    val clickable: Boolean,
) {

    class Builder {
        var enabled: Boolean = true
        var iconColor: Int = Color.parseColor("#FF1E8CAB")
        /**
         * Gravity flags are combined with a bitwise or into one Int.
         */
        var position: Int = Gravity.BOTTOM or Gravity.START
        var marginLeft: Float = 92f
        var marginTop: Float = 4f
        var marginRight: Float = 4f
        var marginBottom: Float = 4f
        var clickable: Boolean = true

        /**
         * Arguments are matched by position, so a new field must go in the same place here and in
         * the constructor.
         */
        fun build(): AttributionSetting = AttributionSetting(enabled, iconColor, position, marginLeft, marginTop, marginRight, marginBottom, clickable)
    }

    companion object {
        @JvmStatic
        fun build(block: Builder.() -> Unit): AttributionSetting = Builder().apply(block).build()
    }
}
