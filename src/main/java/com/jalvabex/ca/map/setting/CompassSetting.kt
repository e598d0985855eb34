/*
 * Bundles compass options into an immutable object: build() copies the twelve Builder vars into
 * the constructor in order, and the companion build first configures a fresh Builder with a
 * lambda.
 */
package com.jalvabex.ca.map.setting

import android.view.Gravity
import androidx.annotation.DrawableRes

/**
 * The settings of the compass on an AppcompatMapBoxView; built with [build] or [Builder]. Fields
 * left unset keep Mapbox's defaults.
 */
class CompassSetting private constructor(
    val enabled: Boolean,
    val position: Int,
    val marginLeft: Float,
    val marginTop: Float,
    val marginRight: Float,
    val marginBottom: Float,
    val opacity: Float,
    val rotation: Float,
    val visibility: Boolean,
    val fadeWhenFacingNorth: Boolean,
    val clickable: Boolean,
    val drawableId: Int?,
) {

    class Builder {
        var enabled: Boolean = true
        /**
         * Gravity flags are combined with a bitwise or into one Int, giving top-end by default.
         */
        var position: Int = Gravity.TOP or Gravity.END
        var marginLeft: Float = 4f
        var marginTop: Float = 4f
        var marginRight: Float = 4f
        var marginBottom: Float = 4f
        var opacity: Float = 1f
        var rotation: Float = 0f
        /**
         * A Boolean kept apart from enabled; both are passed through unchanged.
         */
        var visibility: Boolean = true
        var fadeWhenFacingNorth: Boolean = true
        var clickable: Boolean = true
        var drawableId: Int? = null

        /**
         * Arguments are positional and several share a type (the margins, opacity and rotation are
         * all Float), so a swapped order still compiles; keep this list and the constructor in
         * step.
         */
        fun build(): CompassSetting = CompassSetting(enabled, position, marginLeft, marginTop, marginRight, marginBottom, opacity, rotation, visibility, fadeWhenFacingNorth, clickable, drawableId)
    }

    companion object {
        @JvmStatic
        fun build(block: Builder.() -> Unit): CompassSetting = Builder().apply(block).build()
    }
}
