/*
 * Describes a promotional tag with its text, gradient background colours, text colour and an
 * optional border, and builds the background drawable from them. The colour fields hold colour
 * resource ids, which convertBgDrawable turns into colours through a context.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.entity

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R

/**
 * @description: 标签
 */
data class FanDealsGoodsPublicizeTagBean(
    var tagName: String,
    var tagBgColors: List<Int>,
    var tagNameColor: Int = R.color.color_FFFFFF,
    var strokeWidth: Int? = null,
    var strokeColor: Int? = null
) {
    fun convertBgDrawable(context: Context?): Drawable? {
        // Returns null when no context is given, since the colour resources cannot be resolved
        // without one.
        return context?.let {
            shapeDrawable {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                // Each resource id becomes one colour stop, in list order, painted left to right;
                // for example, two ids give a two-stop gradient.
                colors = tagBgColors.map { color ->
                    ContextCompat.getColor(it, color)
                }.toIntArray()
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                shape = GradientDrawable.RECTANGLE
                // The eight values are four x/y radius pairs, one for each corner, so every corner
                // gets the same 2dp rounding.
                cornerRadii = floatArrayOf(
                    dp2px(2f),
                    dp2px(2f),
                    dp2px(2f),
                    dp2px(2f),
                    dp2px(2f),
                    dp2px(2f),
                    dp2px(2f),
                    dp2px(2f)
                )

                // The border is drawn only when both width and colour are set, and strokeWidth is
                // passed as it is, in pixels.
                if (strokeWidth != null && strokeColor != null) {
                    setStroke(strokeWidth!!, ContextCompat.getColor(it, strokeColor!!))
                }
            }
        }
    }
}
