package ca.jalvabex.common.ui.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import android.view.View

/**
 * Draws a view (a tag built off screen, never attached) in place of the text it covers, centred
 * on the line, followed by [marginEnd] px of empty space before the next text.
 *
 * @param view the tag view; it is measured with its own content size and laid out by this span
 * @param marginEnd px of space kept after the tag
 */
class TagsViewSpan(
    private val view: View,
    private val marginEnd: Int = 0
) : ReplacementSpan() {

    init {
        measureView()
    }

    private fun measureView() {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // A tag taller than the text grows the line, keeping the tag centred on the text's middle.
        if (fm != null) {
            val textHeight = fm.descent - fm.ascent
            val viewHeight = view.measuredHeight
            if (viewHeight > textHeight) {
                val extra = viewHeight - textHeight
                fm.ascent -= extra / 2
                fm.descent += extra - extra / 2
                fm.top = fm.ascent
                fm.bottom = fm.descent
            }
        }
        return view.measuredWidth + marginEnd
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
        val fm = paint.fontMetricsInt
        // Middle of the glyphs on this line, measured from the baseline y.
        val centerY = y + (fm.descent + fm.ascent) / 2f
        canvas.save()
        canvas.translate(x, centerY - view.measuredHeight / 2f)
        view.draw(canvas)
        canvas.restore()
    }
}
