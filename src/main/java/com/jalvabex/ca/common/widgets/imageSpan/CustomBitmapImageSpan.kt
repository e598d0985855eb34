/*
 * getSize reports the bitmap's width and, when asked for metrics, grows the line to the bitmap's
 * height; draw then centres the bitmap on the middle of the font's ascent and descent.
 */
package com.jalvabex.ca.common.widgets.imageSpan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/**
 * A bitmap in the text at its own pixel size, centred on the line's text; a bitmap taller than the
 * text makes the line taller.
 */
class CustomBitmapImageSpan(context: Context, bitmap: Bitmap) : ImageSpan(context, bitmap, ALIGN_BASELINE) {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            val height = bounds.height()
            // The extra height is split above and below: a font ascent of -30 and descent of 8
            // with a bitmap of 50 gives extra 6, ascent -36 and descent 14; an odd remainder goes
            // below.
            if (height > fontHeight) {
                val extra = (height - fontHeight) / 2
                fm.ascent = fontMetrics.ascent - extra
                fm.top = fm.ascent
                fm.descent = fontMetrics.descent + (height - fontHeight - extra)
                fm.bottom = fm.descent
            } else {
                fm.ascent = fontMetrics.ascent
                fm.top = fontMetrics.top
                fm.descent = fontMetrics.descent
                fm.bottom = fontMetrics.bottom
            }
        }
        // This is the width advance; the bounds start at 0, so right is the width.
        return bounds.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        val fontMetrics = paint.fontMetricsInt
        // With the same numbers, y - 11 is the middle of the text, and the bitmap's top goes 25
        // above it; save and restore keep the translation from reaching later drawing.
        val centerY = y + (fontMetrics.descent + fontMetrics.ascent) / 2
        canvas.save()
        canvas.translate(x, (centerY - drawable.bounds.height() / 2).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
