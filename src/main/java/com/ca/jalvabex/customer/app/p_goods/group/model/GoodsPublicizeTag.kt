/*
 * Builds the background for a goods promotion tag. It is a left-to-right linear gradient from
 * EB3326 to FF7834, with 6dp corners. The rounded corners depend on isMaxWidth. The drawable does
 * not read the tag's type or name.
 */
package com.ca.jalvabex.customer.app.p_goods.group.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R

import kotlinx.parcelize.Parcelize

@Parcelize
class GoodsPublicizeTag(
    val type: Int?,
    val name: String?
) : Parcelable {
    /**
     * Returns null when no context is given, because the resource colors need one.
     */
    fun getPublicizeDrawable(context: Context?, isMaxWidth: Boolean):Drawable? {
        return context?.run {
            shapeDrawable {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                colors = intArrayOf(
                    ContextCompat.getColor(this@run, R.color.color_EB3326),
                    ContextCompat.getColor(this@run, R.color.color_FF7834)
                )
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                shape = GradientDrawable.RECTANGLE
                // The radii come as four x,y pairs in the order top-left, top-right, bottom-right,
                // bottom-left.
                cornerRadii =
                    if (isMaxWidth) {
                        // Rounds only the two top corners, leaving a flat bottom edge.
                        floatArrayOf(
                            6f.dp2px, 6f.dp2px,
                            6f.dp2px, 6f.dp2px,
                            0f, 0f,
                            0f, 0f
                        )
                    } else {
                        // Rounds the top-left and bottom-right corners, leaving the other two
                        // square.
                        floatArrayOf(
                            6f.dp2px, 6f.dp2px,
                            0f, 0f,
                            6f.dp2px, 6f.dp2px,
                            0f, 0f
                        )
                    }
            }
        }
    }
}
