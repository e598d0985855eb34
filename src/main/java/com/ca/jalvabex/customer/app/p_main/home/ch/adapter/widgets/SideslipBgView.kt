package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.common.dp2px

/**
 * Background strip behind the title row of the horizontally sliding recommend cards (recommended
 * goods and restaurants): a rounded bar that fades from a light tint on the left to transparent on
 * the right.
 */
class SideslipBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val cornerRadius = 8.dp2px().toFloat()
    private val startColor = Color.parseColor("#FFF1E6")
    private val endColor = Color.TRANSPARENT

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }
}
