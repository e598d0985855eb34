package com.jalvabex.ca.common.widgets.shadow

import androidx.annotation.ColorInt

/**
 * One shadow drawn behind a view's background, in pixels: blur radius, offset, and how far it
 * spreads past the view's edges.
 */
data class BackgroundShadow(
    val blurSize: Float,
    val offsetX: Float,
    val offsetY: Float,
    val spreadSize: Float,
    @ColorInt val color: Int
)
