/*
 * Draws the image into an offscreen layer, then fills the view with a gradient shader in SRC_IN
 * mode, so the gradient shows only where the image has pixels. The shader's local matrix is scaled
 * to the view size, so shader coordinates 0..1 span the whole view; setGradientShader and
 * onSizeChanged both reapply that scale.
 */
package com.ca.jalvabex.android.vip.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * 绘制 imageview 的蒙版 shader
 * 但是仅支持 SRC_IN 模式的 porterDuff 遮罩模式
 */
class GradientTintImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(
    context, attrs, defStyleAttr
) {
    private val paint: Paint by lazy {
        Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
    }

    private var gradientShader: Shader? = null

    fun setGradientShader(gradientShader: Shader) {
        this.gradientShader = gradientShader
        // Before layout, width and height are 0, so the scale stays zero until onSizeChanged runs.
        gradientShader.setLocalMatrix(Matrix().apply {
            setScale(width.toFloat(), height.toFloat())
        })
        paint.shader = gradientShader
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Without this layer, SRC_IN would blend against whatever is already on the canvas, not
        // just the image.
        val count = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        super.onDraw(canvas)

        gradientShader?.let {
            canvas.drawRect(
                0f, 0f, width.toFloat(), height.toFloat(), paint
            )
        }

        canvas.restoreToCount(count)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        gradientShader?.let {
            it.setLocalMatrix(Matrix().apply {
                setScale(w.toFloat(), h.toFloat())
            })
        }
    }
}
