/*
 * Gives a linear layout a white background with only its top two corners rounded, 16dp by default.
 * setTopCornerRadius changes that radius on the same drawable.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R

class RestaurantFragmentContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Eight values form x/y radius pairs for top-left, top-right, bottom-right and bottom-left;
     * filling indices 0 to 3 rounds the top corners and leaves the bottom at 0.
     */
    private val cornerRadii = FloatArray(8).apply {
        fill(dp2px(16F), 0, 4)
    }

    private val containerBackground = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
        cornerRadii = this@RestaurantFragmentContainerView.cornerRadii
    }

    init {
        background = containerBackground
    }

    fun setTopCornerRadius(radiusPx: Float) {
        // All four top values are always set together, so checking index 0 is enough to skip an
        // unchanged radius.
        if (cornerRadii[0] == radiusPx) {
            return
        }
        cornerRadii.fill(radiusPx, 0, 4)
        // The setter is called again after the array changes so that the drawable rebuilds its
        // shape with the new radii.
        containerBackground.cornerRadii = cornerRadii
    }
}
