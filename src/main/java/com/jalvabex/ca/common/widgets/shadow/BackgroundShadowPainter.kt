package com.jalvabex.ca.common.widgets.shadow

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View

/**
 * Paints a view's shadows under its background: the view's bounds, moved by the offset, grown by
 * the spread, blurred, rounded like a GradientDrawable background. Used by the Shadow* layouts,
 * which call draw before their own drawing.
 */
internal class BackgroundShadowPainter(private val view: View) {

    var shadows: List<BackgroundShadow> = emptyList()
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun update(shadows: List<BackgroundShadow>) {
        this.shadows = shadows
        if (shadows.isNotEmpty()) {
            // BlurMaskFilter is not drawn on a hardware canvas before API 28, and a ViewGroup skips
            // draw() until it is told it draws. A software layer clips to the view's bounds.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            view.setWillNotDraw(false)
        }
        view.invalidate()
    }

    fun draw(canvas: Canvas) {
        if (shadows.isEmpty() || view.width == 0 || view.height == 0) {
            return
        }
        val radius = cornerRadius()
        for (shadow in shadows) {
            if (shadow.blurSize <= 0f && shadow.spreadSize <= 0f
                && shadow.offsetX == 0f && shadow.offsetY == 0f
            ) {
                continue
            }
            paint.color = shadow.color
            paint.maskFilter = if (shadow.blurSize > 0f) {
                BlurMaskFilter(shadow.blurSize, BlurMaskFilter.Blur.NORMAL)
            } else {
                null
            }
            rect.set(
                shadow.offsetX - shadow.spreadSize,
                shadow.offsetY - shadow.spreadSize,
                view.width + shadow.offsetX + shadow.spreadSize,
                view.height + shadow.offsetY + shadow.spreadSize
            )
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    private fun cornerRadius(): Float {
        val background = view.background
        if (background is GradientDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return background.cornerRadius
        }
        return 0f
    }
}
