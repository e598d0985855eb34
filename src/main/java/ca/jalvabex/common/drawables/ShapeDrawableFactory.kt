/*
 * Builds white shape drawables through the shapeDrawable builder, one with a caller-chosen corner
 * radius and one with radius 10 and a 1-wide white stroke.
 */
package ca.jalvabex.common.drawables

import android.content.Context
import android.graphics.Color
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.core.resources.R

fun createWhiteCornerDrawable(context: Context, corner: Float = 0f) = shapeDrawable {
    cornerRadius = corner
    setColor(context.getColor(R.color.common_color_FFFFFF))
}

fun createWhiteCorner10Line1Drawable() = shapeDrawable {
    cornerRadius = 10f
    setColor(Color.WHITE)
    setStroke(1, Color.WHITE)
}
