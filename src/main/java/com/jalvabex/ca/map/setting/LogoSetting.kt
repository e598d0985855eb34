package com.jalvabex.ca.map.setting

import android.view.Gravity

/**
 * The settings of the Mapbox logo on an AppcompatMapBoxView; built with [build] or [Builder]. Fields
 * left unset keep Mapbox's defaults.
 */
class LogoSetting private constructor(
    val enabled: Boolean,
    val position: Int,
    val marginLeft: Float,
    val marginTop: Float,
    val marginRight: Float,
    val marginBottom: Float,
) {

    class Builder {
        @set:JvmName("enabledValue")
        var enabled: Boolean = true
        var position: Int = Gravity.BOTTOM or Gravity.START
        var marginLeft: Float = 4f
        var marginTop: Float = 4f
        var marginRight: Float = 4f
        var marginBottom: Float = 4f

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun build(): LogoSetting = LogoSetting(enabled, position, marginLeft, marginTop, marginRight, marginBottom)
    }

    companion object {
        @JvmStatic
        fun build(block: Builder.() -> Unit): LogoSetting = Builder().apply(block).build()
    }
}
