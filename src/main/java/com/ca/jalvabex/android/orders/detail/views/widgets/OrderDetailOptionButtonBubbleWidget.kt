/*
 * Styles a small, single-line text label in orange and can give it a speech-bubble background. The
 * background is built only when drawBubbleBackground is called. It is a rounded rectangle with a
 * triangle on the bottom edge, shifted sideways by the given offset, filled with a pale tint and
 * outlined in the same orange. The enclosing bubble layout computes that offset from an anchor
 * view and calls this method after layout, so until then the view keeps whatever background it
 * had.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.OffsetEdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment

class OrderDetailOptionButtonBubbleWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setTextSize(11f)
        setTextStyleCompat(TextStyleCompatEnum.MIDDLE)

        setPadding(4.dp2px(), 1.dp2px(), 4.dp2px(), 1.dp2px())
        setTextColor(ContextCompat.getColor(context, R.color.common_color_FF8533))
        // Single line keeps the bubble's height fixed, so the layout's max width limits the text
        // horizontally instead of making it wrap.
        isSingleLine = true
    }

    /**
     * Each call builds and assigns a new drawable, so calling again with a new offset moves the
     * triangle.
     */
    fun drawBubbleBackground(edgeOffset: Float) {
        background = createBubbleBackgroundDrawable(edgeOffset)
    }

    private fun createBubbleBackgroundDrawable(offset: Float): Drawable {

        // OffsetEdgeTreatment moves the triangle from the center of the bottom edge by offset
        // pixels. A false flag makes the 4 dp triangle point outward, below the view.
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(6f.dp2px())
            .setBottomEdge(
                OffsetEdgeTreatment(TriangleEdgeTreatment(4f.dp2px(), false), offset)
            )
            .build()

        val shape = MaterialShapeDrawable(shapeAppearanceModel).apply {
            setTint(Color.parseColor("#FFF8F3"))
            // FILL_AND_STROKE paints the tinted fill and the 0.7 dp orange outline together, so
            // the triangle is outlined as well.
            setPaintStyle(Paint.Style.FILL_AND_STROKE)
            setStroke(0.7f.dp2px(), ContextCompat.getColor(context, R.color.common_color_FF8533))
        }

        return shape
    }
}
