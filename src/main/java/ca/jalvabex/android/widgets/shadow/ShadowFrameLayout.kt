package ca.jalvabex.android.widgets.shadow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * FrameLayout whose background corners are rounded one by one; with an elevation, the shadow
 * follows the same outline.
 */
open class ShadowFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Rounds the background's corners (pixels): [radius] is the top-left corner, the others are
     * named. A plain colour background becomes a shape of that colour.
     */
    fun updateRadius(
        radius: Float,
        topRightCorner: Float,
        bottomRightCorner: Float,
        bottomLeftCorner: Float
    ) {
        val drawable = background as? GradientDrawable ?: GradientDrawable().also { shape ->
            (background as? ColorDrawable)?.let { shape.setColor(it.color) }
            background = shape
        }
        drawable.mutate()
        // Each corner takes an x and a y radius, in the order top-left, top-right, bottom-right,
        // bottom-left.
        drawable.cornerRadii = floatArrayOf(
            radius, radius,
            topRightCorner, topRightCorner,
            bottomRightCorner, bottomRightCorner,
            bottomLeftCorner, bottomLeftCorner
        )
        invalidate()
    }
}
