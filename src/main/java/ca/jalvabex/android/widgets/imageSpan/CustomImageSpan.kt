/*
 * ImageSpan that draws a resource drawable at a fixed pixel size. getSize reserves the icon width
 * plus both margins and, when the icon is taller than the text, grows the line's metrics above and
 * below the text. draw then places the icon at the start margin, centred on the text's vertical
 * middle.
 */
package ca.jalvabex.android.widgets.imageSpan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat

/**
 * 文字中的图标：图标按 width × height（px）绘制，与所在行的文字垂直居中，
 * 左右可留出 marginStart / marginEnd（px）的间距。
 */
class CustomImageSpan @JvmOverloads constructor(
    context: Context,
    resourceId: Int,
    private val width: Int,
    private val height: Int,
    marginStart: Int? = null,
    marginEnd: Int? = null
) : ImageSpan(context, resourceId, ALIGN_BASELINE) {

    private val startMargin: Int = marginStart ?: 0
    private val endMargin: Int = marginEnd ?: 0
    /**
     * mutate() gives this span its own drawable state, so setting the bounds to width × height
     * does not change other users of the same resource.
     */
    private val iconDrawable: Drawable? =
        ContextCompat.getDrawable(context, resourceId)?.mutate()?.apply { setBounds(0, 0, width, height) }

    override fun getDrawable(): Drawable {
        return iconDrawable ?: super.getDrawable()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        if (fm != null) {
            // 图标高于文字时撑开行高，保持图标与文字居中
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            if (height > fontHeight) {
                // The extra height is split with any odd pixel going below: with text 40 px tall
                // and an icon 51 px tall, 5 px go above and 6 px below.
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
        // Advance width is start margin + icon width + end margin, e.g. 4 + 32 + 4 = 40 px.
        return startMargin + width + endMargin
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
        // 文字区域的中线
        val centerY = y + (fontMetrics.descent + fontMetrics.ascent) / 2
        canvas.save()
        // The icon's top is half its height above the text centre; with an ascent of -30 and a
        // descent of 10, centerY is y - 10.
        canvas.translate(x + startMargin, (centerY - height / 2).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
