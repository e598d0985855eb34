package com.jalvabex.ca.map.overlay

/**
 * How a view laid over the whole map (AppcompatMapBoxView.setMapOverlayView) starts out.
 */
class OverlayAnnotation private constructor(val visible: Boolean) {

    class Builder {
        private var visible = true

        fun setVisible(visible: Boolean) = apply { this.visible = visible }

        fun build() = OverlayAnnotation(visible)
    }
}

fun overlayAnnotation(block: OverlayAnnotation.Builder.() -> Unit): OverlayAnnotation =
    OverlayAnnotation.Builder().apply(block).build()
