/*
 * A View that draws one line of text on a Canvas and hands its horizontal scrolling to a
 * MarqueeEngine. During init it reads the XML attributes, styles a throwaway AppCompatTextView
 * with the size, color and compat font settings, then copies that view's paint into its own
 * TextPaint. onMeasure feeds the cached text width and the measured width into the engine. onDraw
 * shifts left by the engine's scroll and, when scrolling is needed, draws a second copy after a
 * gap. Attaching to a window resumes the engine and detaching stops it.
 */
package com.jalvabex.ca.common.widgets.textview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.withTranslation
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.FontStyleCompatEnum
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper
import jalvabex.common.android.widgets.R

/**
 * * MarqueeTextView
 * * Description: 基于 Choreographer 的跑马灯
 *
 * 特性：
 * 1. 使用 Canvas 绘制文字
 * 2. 通过 running 标记控制是否继续请求下一帧
 * 3. 通过 Choreographer 取消回调，彻底停止动画
 */
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Cached measureText of text. onDraw places the second copy at this width plus the gap, so it
     * must be refreshed whenever the text or the paint size changes.
     */
    private var textWidth: Float = 0f

    // 使用 AppCompatTextView 的 TextPaint 配置来初始化动画文字 paint，便于支持 textStyleCompat
    private val paint: TextPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG or TextPaint.SUBPIXEL_TEXT_FLAG).apply {
        isDither = true
        // These defaults are overwritten when init copies the styled paint from the temporary text
        // view.
        color = Color.BLACK
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
    }

    private var text: String = ""
    private var speedPxPerSec = 100f
    private var speedMultiplier = 3f   // 倍率，从 XML 读入
    private var gapRatio = 0.2f

    /**
     * A null value means the color is fixed; drawableStateChanged re-resolves the color only while
     * a state list is set.
     */
    private var textColorStateList: ColorStateList? = null

    private var engine: MarqueeEngine

    init {
        // 读取自定义属性
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView, 0, 0)
        // 使用 AppCompatTextView 配置默认 paint，便于通过 textStyleCompat 获得等效效果
        val tempTv = AppCompatTextView(context)
        val fontFamily: Int = ta.getInt(R.styleable.MarqueeTextView_fontFamilyCompat,
            FontStyleCompatEnum.AUTO_LANGUAGE_FONT.value)
        val textStyle: Int = ta.getInt(R.styleable.MarqueeTextView_textStyleCompat,
            TextStyleCompatEnum.NORMAL.value
        )
        tempTv.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ta.getDimension(
                R.styleable.MarqueeTextView_android_textSize,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    14f,
                    ta.resources.displayMetrics
                )
            )
        )
        // 处理 textColor：支持 ColorStateList，并根据当前 drawableState 选择实际颜色
        textColorStateList =
            ta.getColorStateList(R.styleable.MarqueeTextView_android_textColor)
        // The color is resolved against the temporary view's state here; updateTextColor later
        // re-resolves it for this view's own state.
        val defaultColor = textColorStateList?.getColorForState(tempTv.drawableState, Color.BLACK) ?: Color.BLACK
        tempTv.setTextColor(defaultColor)
        TextStyleCompatHelper.setStyleCompat(
            view = tempTv,
            textStyle = textStyle,
            fontStyle = fontFamily
        )
        // The copy brings over the size, color and typeface set on the temporary view, replacing
        // the paint's initial values.
        paint.set(tempTv.paint)

        // 读取速度/间距/倍率设置
        speedPxPerSec =
            ta.getFloat(R.styleable.MarqueeTextView_speedPxPer, 100f)
        speedMultiplier =
            ta.getFloat(R.styleable.MarqueeTextView_speedMultiplier, 3f)
        gapRatio = ta.getFloat(R.styleable.MarqueeTextView_gapRatio, 0.2f)
        ta.recycle()

        // The engine is built after the attributes are read, so it receives the XML speed values.
        // This view keeps its own gapRatio for drawing, and that value must match the engine's
        // wrap period.
        engine = MarqueeEngine(
            speedPxPerSec = speedPxPerSec,
            speedMultiplier = speedMultiplier,
            gapRatio = gapRatio
        )
        // This must come before any start or stop call, since the engine's view is lateinit.
        engine.attach(this)
    }

    /**
     * 颜色状态变化时重新绘制
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // A fixed color set through setTextColor has cleared the state list, so it is left
        // untouched here.
        if (textColorStateList != null) {
            updateTextColor()
        }
        invalidate()
    }

    /**
     * 更新文本颜色（跟随 drawableState 变化）
     */
    private fun updateTextColor() {
        val color = textColorStateList?.getColorForState(drawableState, Color.BLACK) ?: Color.BLACK
        paint.color = color
    }

    fun setText(value: String) {
        // Setting the same text skips remeasuring, relayout and redrawing.
        if (text != value) {
            text = value
            textWidth = paint.measureText(text)
            // 尺寸内容变化，触发重新测量
            requestLayout()
            invalidate()
        }
    }

    fun setTextSizeSp(sp: Float) {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
        // A new text size changes the width of the same string, so the cached width is measured
        // again.
        textWidth = paint.measureText(text)
        requestLayout()
        invalidate()
    }

    fun setTextColor(color: Int) {
        // A fixed color replaces the XML state list, so a later state change does not undo it.
        textColorStateList = null
        paint.color = color
        invalidate()
    }

    fun startMarquee(delay: Long = 0L) {
        // Posting defers the start until after a pending layout pass, so the engine already holds
        // its widths. If the view is detached by then, the start is skipped.
        post {
            if (isAttachedToWindow) {
                engine.start(delay)
            }
        }
    }

    fun stopMarquee() {
        engine.stop()
    }

    fun pauseMarquee() {
        engine.pause()
    }

    fun resumeMarquee() {
        engine.resume()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width comes straight from the spec size whatever its mode, while the height is the
        // font's line height bounded by resolveSize.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val fm: Paint.FontMetrics = paint.fontMetrics
        val height = (fm.bottom - fm.top).toInt()

        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
        // Every measure pass updates the engine, so text that now fits stops the marquee and
        // resets its scroll.
        engine.updateMeasure(textWidth, width.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Placing the baseline at minus the top metric puts the tallest glyphs at the view's top
        // edge.
        val y = -paint.fontMetrics.top
        val startX = -engine.scroll

        canvas.withTranslation(startX, 0f) {
            drawText(text, 0f, y, paint)

            if (engine.needScroll()) {
                // For example, a width of 300 with a ratio of 0.2 gives a gap of 60. When the
                // engine wraps by textWidth + 60, the second copy lands where the first copy
                // started.
                val gap = width * gapRatio
                drawText(text, textWidth + gap, y, paint)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // resume restarts without any delay, and only if the last measure needed scrolling.
        resumeMarquee()
    }

    override fun onDetachedFromWindow() {
        // Stopping before super removes the pending start and frame callbacks and resets scroll.
        stopMarquee()
        super.onDetachedFromWindow()
    }

}
