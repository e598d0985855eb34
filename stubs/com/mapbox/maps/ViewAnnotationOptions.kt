// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.ViewAnnotationOptions, where and how a view annotation is placed.
package com.mapbox.maps


class ViewAnnotationOptions private constructor(
    val annotatedFeature: AnnotatedFeature?,
    val width: Double?,
    val height: Double?,
    val allowOverlap: Boolean?,
    val visible: Boolean?,
    val variableAnchors: List<ViewAnnotationAnchorConfig>?,
    val selected: Boolean?,
) {
    fun toBuilder(): Builder = Builder().also {
        it.annotatedFeature(annotatedFeature)
        it.width(width)
        it.height(height)
        it.allowOverlap(allowOverlap)
        it.visible(visible)
        it.variableAnchors(variableAnchors)
        it.selected(selected)
    }

    class Builder {
        private var annotatedFeature: AnnotatedFeature? = null
        private var width: Double? = null
        private var height: Double? = null
        private var allowOverlap: Boolean? = null
        private var visible: Boolean? = null
        private var variableAnchors: List<ViewAnnotationAnchorConfig>? = null
        private var selected: Boolean? = null

        fun annotatedFeature(annotatedFeature: AnnotatedFeature?) = apply { this.annotatedFeature = annotatedFeature }
        fun width(width: Double?) = apply { this.width = width }
        fun height(height: Double?) = apply { this.height = height }
        fun allowOverlap(allowOverlap: Boolean?) = apply { this.allowOverlap = allowOverlap }
        fun visible(visible: Boolean?) = apply { this.visible = visible }
        fun variableAnchors(variableAnchors: List<ViewAnnotationAnchorConfig>?) = apply { this.variableAnchors = variableAnchors }
        fun selected(selected: Boolean?) = apply { this.selected = selected }

        fun build() = ViewAnnotationOptions(annotatedFeature, width, height, allowOverlap, visible, variableAnchors, selected)
    }
}
