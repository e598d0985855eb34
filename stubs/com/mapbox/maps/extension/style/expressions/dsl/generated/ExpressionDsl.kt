// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// the expression DSL functions of com.mapbox.maps.extension.style.expressions.dsl.generated.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

/** ["interpolate", type, input, stop input, stop output, ...] */
fun interpolate(block: Expression.InterpolatorBuilder.() -> Unit): Expression =
    Expression("interpolate", Expression.InterpolatorBuilder().apply(block).arguments)
