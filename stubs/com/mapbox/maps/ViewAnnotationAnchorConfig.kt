// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.ViewAnnotationAnchorConfig, an anchor and the offset of a view annotation.
package com.mapbox.maps

class ViewAnnotationAnchorConfig private constructor(
    val anchor: ViewAnnotationAnchor,
    val offsetX: Double,
    val offsetY: Double,
) {
    fun toBuilder(): Builder = Builder().anchor(anchor).offsetX(offsetX).offsetY(offsetY)

    class Builder {
        private var anchor = ViewAnnotationAnchor.CENTER
        private var offsetX = 0.0
        private var offsetY = 0.0

        fun anchor(anchor: ViewAnnotationAnchor) = apply { this.anchor = anchor }
        fun offsetX(offsetX: Double) = apply { this.offsetX = offsetX }
        fun offsetY(offsetY: Double) = apply { this.offsetY = offsetY }

        fun build() = ViewAnnotationAnchorConfig(anchor, offsetX, offsetY)
    }
}
