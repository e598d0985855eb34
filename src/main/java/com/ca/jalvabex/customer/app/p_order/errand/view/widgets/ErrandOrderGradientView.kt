/*
 * Fills the whole view with a vertical fade of one light grey, fully transparent at the top and
 * opaque from a quarter of the height down to the bottom, painted as a single shaded rectangle in
 * onDraw.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * @Description:显示由上至下的渐变色
 */
class ErrandOrderGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()

    /**
     * Built lazily on the first draw, so the fade spans whatever height the view had at that
     * moment.
     */
    private val gradient by lazy {
        LinearGradient(
            0f, 0f, 0f, this.height.toFloat(), intArrayOf(
                0x00F6F6F6, 0xFFF6F6F6.toInt(),
                0xFFF6F6F6.toInt()
            ), floatArrayOf(0f, 0.25f, 1f), Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width
        val height = height
        paint.setShader(gradient)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
