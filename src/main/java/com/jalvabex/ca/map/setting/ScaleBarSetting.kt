/*
 * Holds scale-bar options as an immutable object built from a Builder of nineteen mutable vars:
 * build() passes them positionally to the private constructor, and the companion build runs a
 * configuration lambda on a fresh Builder before building, so Kotlin callers write a block and
 * Java callers set fields directly.
 */
package com.jalvabex.ca.map.setting

import android.graphics.Color
import android.view.Gravity

/**
 * The settings of the scale bar on an AppcompatMapBoxView; built with [build] or [Builder]. Fields
 * left unset keep Mapbox's defaults.
 */
class ScaleBarSetting private constructor(
    val enabled: Boolean,
    val position: Int,
    val marginLeft: Float,
    val marginTop: Float,
    val marginRight: Float,
    val marginBottom: Float,
    val textColor: Int,
    val primaryColor: Int,
    val secondaryColor: Int,
    val borderWidth: Float,
    val height: Float,
    val textBarMargin: Float,
    val textBorderWidth: Float,
    val textSize: Float,
    val isMetricUnits: Boolean,
    val refreshInterval: Long,
    val showTextBorder: Boolean,
    val ratio: Float,
    val useContinuousRendering: Boolean,
) {

    class Builder {
        var enabled: Boolean = true
        /**
         * Top-start by default, unlike the bottom-start default of LogoSetting.
         */
        var position: Int = Gravity.TOP or Gravity.START
        var marginLeft: Float = 4f
        var marginTop: Float = 4f
        var marginRight: Float = 4f
        var marginBottom: Float = 4f
        /**
         * Colors are packed ARGB Ints from android.graphics.Color.
         */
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

        /**
         * Ten parameters are Float and spread through the list, so a reordered argument still
         * compiles without error; keep this call and the constructor in the same order when adding
         * a field.
         */
        fun build(): ScaleBarSetting = ScaleBarSetting(enabled, position, marginLeft, marginTop, marginRight, marginBottom, textColor, primaryColor, secondaryColor, borderWidth, height, textBarMargin, textBorderWidth, textSize, isMetricUnits, refreshInterval, showTextBorder, ratio, useContinuousRendering)
    }

    companion object {
        @JvmStatic
        fun build(block: Builder.() -> Unit): ScaleBarSetting = Builder().apply(block).build()
    }
}
