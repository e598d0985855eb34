// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.plugin.animation.MapAnimationOptions, the duration, delay and interpolator of a
// camera animation.
package com.mapbox.maps.plugin.animation

import android.animation.TimeInterpolator

class MapAnimationOptions private constructor(
    val duration: Long?,
    val startDelay: Long?,
    val interpolator: TimeInterpolator?
) {
    class Builder {
        private var duration: Long? = null
        private var startDelay: Long? = null
        private var interpolator: TimeInterpolator? = null

        fun duration(duration: Long) = apply { this.duration = duration }
        fun startDelay(startDelay: Long) = apply { this.startDelay = startDelay }
        fun interpolator(interpolator: TimeInterpolator) = apply { this.interpolator = interpolator }

        fun build() = MapAnimationOptions(duration, startDelay, interpolator)
    }

    companion object {
        inline fun mapAnimationOptions(block: Builder.() -> Unit): MapAnimationOptions = Builder().apply(block).build()
    }
}
