// Stand-in for Mapbox Maps SDK v11 (com.mapbox.maps:android), which no registry here serves:
// com.mapbox.maps.extension.style.expressions.generated.Expression, a style expression kept as
// its operator and arguments, written out as the style spec's JSON array.
package com.mapbox.maps.extension.style.expressions.generated

class Expression internal constructor(val operator: String, val arguments: List<Any>) {

    fun toJson(): String = toJson(this)

    /** The builder the interpolate DSL fills: an interpolation type, an input and its stops. */
    class InterpolatorBuilder internal constructor() {
        internal val arguments = ArrayList<Any>()

        fun linear() {
            arguments.add(Expression("linear", emptyList()))
        }

        fun zoom() {
            arguments.add(Expression("zoom", emptyList()))
        }

        fun stop(block: ExpressionBuilder.() -> Unit) {
            arguments.addAll(ExpressionBuilder().apply(block).arguments)
        }
    }

    class ExpressionBuilder internal constructor() {
        internal val arguments = ArrayList<Any>()

        fun literal(value: Double) {
            arguments.add(value)
        }
    }

    private companion object {
        fun toJson(value: Any): String = when (value) {
            is Expression -> (listOf("\"" + value.operator + "\"") + value.arguments.map { toJson(it) })
                .joinToString(",", "[", "]")
            is String -> "\"" + value + "\""
            else -> value.toString()
        }
    }
}
