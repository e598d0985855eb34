package com.jalvabex.ca.common.widgets.shadow

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout that draws a shadow under its background. The shadow may fall outside the
 * view's bounds, so the parent should not clip its children.
 */
open class ShadowConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val shadowPainter = BackgroundShadowPainter(this)

    /** The shadows drawn now, empty when none. */
    val shadows: List<BackgroundShadow>
        get() = shadowPainter.shadows

    /**
     * Replaces the shadows with one of the given blur, offset, spread (pixels) and colour; a blur
     * of 0 with no offset or spread draws none.
     */
    fun updateBackgroundShadow(
        blurSize: Float,
        offsetX: Float,
        offsetY: Float,
        spreadSize: Float,
        @ColorInt color: Int
    ) {
        shadowPainter.update(listOf(BackgroundShadow(blurSize, offsetX, offsetY, spreadSize, color)))
    }

    fun clearBackgroundShadow() {
        shadowPainter.update(emptyList())
    }

    /**
     * Sets the background colour; a shape background (GradientDrawable) keeps its corners and
     * stroke, so the shadow keeps following them.
     */
    fun updateBackgroundColor(@ColorInt color: Int) {
        val drawable = background
        if (drawable is GradientDrawable) {
            drawable.mutate()
            drawable.setColor(color)
        } else {
            setBackgroundColor(color)
        }
    }

    override fun draw(canvas: Canvas) {
        shadowPainter.draw(canvas)
        super.draw(canvas)
    }
}
