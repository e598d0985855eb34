package ca.jalvabex.common.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan

/**
 * Draws the text it covers at its own size, centred on the line's vertical middle instead of on
 * the baseline, so a smaller or larger part (an amount, an icon-font glyph) lines up with the
 * rest of the line by its centre.
 *
 * @param fontSize text size in px; 0 keeps the size of the surrounding text
 * @param verticalSpacing px the centred text is moved down by
 * @param iconSize text size in px for an icon-font glyph; when set it wins over [fontSize]
 * @param iconMarginEnd px of empty space kept after the covered text
 */
class VerticalCenterSpan(
    private val fontSize: Float = 0f,
    private val verticalSpacing: Float = 0f,
    private val iconSize: Float = 0f,
    private val iconMarginEnd: Float = 0f
) : ReplacementSpan() {

    constructor(fontSize: Int) : this(fontSize.toFloat())

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        text ?: return 0
        return (spanPaint(paint).measureText(text, start, end) + iconMarginEnd).toInt()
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
        val textPaint = spanPaint(paint)
        val fm = textPaint.fontMetricsInt
        // Centre of the line minus the centre of the glyphs, measured from the baseline.
        val baseline = (top + bottom) / 2f - (fm.descent + fm.ascent) / 2f + verticalSpacing
        canvas.drawText(text, start, end, x, baseline, textPaint)
    }

    private fun spanPaint(paint: Paint): Paint {
        val size = when {
            iconSize > 0f -> iconSize
            fontSize > 0f -> fontSize
            else -> paint.textSize
        }
        return TextPaint(paint).apply { textSize = size }
    }
}
