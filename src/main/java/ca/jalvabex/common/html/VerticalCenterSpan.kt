package ca.jalvabex.common.html

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws the text it covers centred on the line's vertical middle instead of on the baseline, so a
 * smaller or larger part of a line lines up with the rest by its centre.
 */
class VerticalCenterSpan : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        text ?: return 0
        return paint.measureText(text, start, end).toInt()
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
        text ?: return
        val fm = paint.fontMetricsInt
        // Centre of the line minus the centre of the glyphs, measured from the baseline.
        val baseline = (top + bottom) / 2f - (fm.descent + fm.ascent) / 2f
        canvas.drawText(text, start, end, x, baseline, paint)
    }
}
