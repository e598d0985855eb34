package ca.jalvabex.common.ktx

import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorInt

/**
 * Builds a [GradientDrawable] in a block: `shapeDrawable { cornerRadius = 8f; color = c }`.
 */
fun shapeDrawable(block: ShapeGradientDrawable.() -> Unit): ShapeGradientDrawable =
    ShapeGradientDrawable().apply(block)

/**
 * [GradientDrawable] with a settable solid [color] as an Int, which GradientDrawable itself only
 * offers as setColor(int).
 */
class ShapeGradientDrawable : GradientDrawable() {

    /**
     * The solid fill color; reading gives the last color set here (transparent before).
     */
    @get:ColorInt
    var color: Int = 0
        @JvmName("getSolidColor")
        get
        @JvmName("setSolidColor")
        set(value) {
            field = value
            setColor(value)
        }

    /**
     * The corner radii (x and y for top-left, top-right, bottom-right, bottom-left) as separate
     * arguments.
     */
    fun setCornerRadii(
        topLeftX: Float, topLeftY: Float,
        topRightX: Float, topRightY: Float,
        bottomRightX: Float, bottomRightY: Float,
        bottomLeftX: Float, bottomLeftY: Float
    ) {
        setCornerRadii(
            floatArrayOf(
                topLeftX, topLeftY, topRightX, topRightY,
                bottomRightX, bottomRightY, bottomLeftX, bottomLeftY
            )
        )
    }

    /**
     * Overridden only so Kotlin callers may name the arguments.
     */
    override fun setCornerRadius(radius: Float) {
        super.setCornerRadius(radius)
    }

    override fun setSize(width: Int, height: Int) {
        super.setSize(width, height)
    }
}
