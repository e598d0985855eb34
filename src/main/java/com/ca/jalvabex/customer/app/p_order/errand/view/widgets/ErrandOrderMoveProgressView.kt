/*
 * Lets the user drag along a horizontal bar to pick a whole-number weight between a minimum and a
 * maximum, and reports the choice as text with the weight unit. Touches and updateProgress both
 * set mMoveProgress, the fill length in pixels, and calculateResult maps it to mGraduationResult,
 * where one below the minimum means less than it, then hands the text to the callback. onDraw
 * paints a track, the fill, three tick marks with minimum and maximum labels, and a thumb, all
 * placed from one cell width: the usable width split into 13.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.sp2px
import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.customer.R

/**
 * @Description:显示货品重量拖动进度条
 */
class ErrandOrderMoveProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Shared by the track and the tick lines, and each sets its own colour before drawing.
     */
    private val mPaint by lazy {
        getPaint()
    }
    private val mIconPaint by lazy {
        getPaint()
    }

    private val mProgressPaint by lazy {
        getPaint()
    }
    /**
     * Text size and colour are read on the first label draw, and the colour is set again before
     * every label.
     */
    private val mGraduationPaint by lazy {
        getPaint().apply {
            color = mGraduationTextColor
            textSize = mGraduationTextSize
        }
    }
    /**
     * Both stops are the same colour, so the fill shows as one flat colour.
     */
    private val mColorArray by lazy {
        intArrayOf(
            ContextCompat.getColor(context, R.color.color_13C2C2),
            ContextCompat.getColor(context, R.color.color_13C2C2)
        )
    }

    private val mProgressBackground = ContextCompat.getColor(
        context,
        R.color.color_F1F1F1
    )
    private val mIntervalColor = ContextCompat.getColor(
        context,
        R.color.common_color_E0E0E0
    )
    private var mIntervalSelectColor = ContextCompat.getColor(
        context,
        R.color.common_color_E0E0E0
    )
    private var mGraduationTextColor = ContextCompat.getColor(
        context,
        R.color.common_color_333333
    )

    /**
     * 拖动进度条的高度
     */
    private val mProgressHeight = dp2px(20f)

    /**
     * 默认的高度
     */
    private val mDefaultHeight = dp2px(54f)

    /**
     * 执行拖动图标
     */
    private val mProgressThumb = R.mipmap.ic_errand_order_move_progress

    /**
     * 拖动进度条的上下距离
     */
    private val mProgressMarginTopBottom = dp2px(11f)

    /**
     * 拖动进度条的左右距离
     */
    private val mProgressMarginLeftRight = dp2px(0f)

    /**
     * 拖动条的圆角半径
     */
    private val mProgressRadius = dp2px(10f)

    /**
     * 拖动过程中刻度的次数
     */
    private val mIntervalSize = 12

    /**
     *  拖动过程中刻度线的宽度
     */
    private val mIntervalWidth = dp2px(1f)

    /**
     * 正常的刻度高度
     */
    private val mIntervalMarginTopNormal = dp2px(14f)

    /**
     * 特殊的刻度高度
     */
    private val mIntervalMarginTopImportant = dp2px(10f)

    //最小的进度值
    private var mMinProgress = 2

    //最大的进度值
    private var mMaxProgress = 3

    //当前的结算 滑动进度计算出来的值
    private var mGraduationResult = 1

    //刻度值的文字大小
    private val mGraduationTextSize = sp2px(12f)

    //拖动图标的宽度
    private val mThumbWidth = dp2px(42f)

    //拖动图标的高度
    private val mThumbHeight = dp2px(42f)

    private fun getPaint(): Paint {
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        return paint
    }

    /**
     * Layer order matters: the plain ticks go under the fill, and the second tick pass with its
     * labels goes over it, with the thumb on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //总的背景颜色条
        canvasBackground(canvas)
        //绘制刻度线条
        canvasIntervalLine(canvas, false)
        //拖动之后的进度条
        canvasMoveProgress(canvas)
        //绘制刻度线条
        canvasIntervalLine(canvas, true)
        //绘制拖动的图标
        canvasMoveIcon(canvas)
    }

    /**
     * 计算拖动之后的进度条长度
     */
    private var mMoveProgress = 0f

    /**
     * 上一次拖动的X轴位置
     */
    private var mMoveOldX = 0f

    /**
     * 绘制拖动之后的进度条
     */
    private fun canvasMoveProgress(canvas: Canvas) {
        // Rebuilt on each draw because its end point follows the current fill length.
        val gradient = LinearGradient(
            0.0f,
            0.0f,
            (mMoveProgress + mProgressMarginLeftRight).toFloat(),
            mProgressHeight,
            mColorArray,
            floatArrayOf(0.0f, 1.0f),
            Shader.TileMode.CLAMP
        )
        mProgressPaint.shader = gradient
        val rectF = RectF()
        rectF.left = mProgressMarginLeftRight
        rectF.top = mProgressMarginTopBottom
        // The fill ends mMoveProgress pixels after the bar's left edge, so with mMoveProgress at
        // 0, before any touch or updateProgress, nothing is filled.
        rectF.right = mMoveProgress + mProgressMarginLeftRight
        rectF.bottom = mProgressHeight + mProgressMarginTopBottom
        canvas.drawRoundRect(rectF, mProgressRadius, mProgressRadius, mProgressPaint)
    }

    // The result follows the fill and the width, so it is worked out when either changes, not on draw
    // (the callback sets a label, which would ask for a layout on every frame).
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateResult()
    }

    /**
     * 根据滑动值计算结算结果
     */
    private fun calculateResult() {
        //单列的进度值宽度
        val singleProgressWidth = getSingleProgressWidth()
        val result: Int
        // With a 1300 px usable width and a 100 px cell: under 200 px of fill gives one below the
        // minimum, 200 up to 201 px gives the minimum, and 1200 px or more gives the maximum.
        result = if (mMoveProgress - singleProgressWidth * 2f < 0) {
            mMinProgress - 1
        } else if ((mMoveProgress - singleProgressWidth * 2f).toInt() == 0) {
            mMinProgress
        } else if (getViewWidth() - singleProgressWidth <= mMoveProgress) {
            mMaxProgress
        } else {
            // Between those, 200 to 1200 px is split into max − min + 1 steps; with min 2 and max
            // 5, 450 px gives 250 / 1000 × 4 = 1, floored, plus 2 = 3.
            var startProgress = (mMoveProgress - singleProgressWidth * 2f) / (getViewWidth() - singleProgressWidth * 3f) * (mMaxProgress - mMinProgress + 1)
            startProgress = Math.floor(startProgress.toDouble()).toFloat()
            var progress = startProgress.toInt() + mMinProgress
            if (progress >= mMaxProgress) {
                progress = mMaxProgress
            }
            progress
        }
        //结算计算出来的结果
        mGraduationResult = result
        // Every recalculation reports to the callback, even when the result has not changed.
        convertResultStr(mGraduationResult)
    }

    /**
     * 拖动过程中修改UI
     */
    private var mMoveProgressCallback: ((missFoodEstimation: String) -> Unit)? = null
    private fun convertResultStr(result: Int) {
        val unit = ApplicationMemory.getInstance().weight
        // A result below the minimum becomes the formatted less-than string built from the minimum
        // and the unit; any other result is the number followed directly by the unit.
        val resultUnit = if (result < mMinProgress) {
            context.getString(
                R.string.errand_order_goods_weight_less_than,
                mMinProgress,
                unit
            )
        } else {
            "$result$unit"
        }
        mMoveProgressCallback?.invoke(resultUnit)
    }

    /**
     * 设置拖动结果变化的回调
     */
    fun setMoveProgressChangedBlock(
        block: (missFoodEstimation: String) -> Unit
    ) {
        mMoveProgressCallback = block
    }

    /**
     * 设置最小最大值
     */
    fun updateProgress(minRange: Int, maxRange: Int, current: Int) {
        //最小值不能大于最大值，拖动一次都滑动不过去的
        if (maxRange < minRange) return
        //当前值需在范围内
        if (current < minRange - 1 || current > maxRange) return
        // Posted, so the range and fill are worked out from the view's width on a later pass of
        // the message loop; until it runs, getProgress still returns the previous result.
        post {
            mMaxProgress = maxRange
            mMinProgress = minRange
            var progressWidth: Float = getSingleProgressWidth()
            if (current >= minRange) {
                progressWidth = if (current == minRange) {
                    progressWidth * 2
                } else if (current >= maxRange) {
                    getMaxProgressWidth()
                } else {
                    val progress = current - minRange
                    val size = maxRange - minRange + 1
                    // This is the inverse of the general case in calculateResult: with a 1300 px
                    // width, min 2, max 5 and current 3, the fill is 200 + 1000 × 1 / 4 = 450 px,
                    // which maps back to 3.
                    progressWidth * 2 + (getViewWidth() - progressWidth * 3) * (progress / size.toFloat())
                }
            }
            mMoveProgress = progressWidth
            mMoveOldX = mMoveProgress
            calculateResult()
            postInvalidate()
        }
    }

    /**
     * 每一个单元格的进度长度
     */
    private fun getSingleProgressWidth(): Float {
        // Splits the width into 13 cells, so 1300 px gives 100 px, and the fill thresholds sit at
        // 2 and 12 cells.
        val progressWidth = getViewWidth() / (mIntervalSize + 1)
        return progressWidth
    }

    /**
     * 获取当前的进度
     */
    fun getProgress(): Int {
        // May return one below the minimum, which stands for less than the minimum.
        return mGraduationResult
    }

    /**
     * 拖动进度条
     */
    private fun canvasMoveIcon(canvas: Canvas) {
        // Decoded and scaled to 42 dp on every draw.
        val decodeResource = BitmapFactory.decodeResource(
            resources,
            mProgressThumb
        )
        val height = decodeResource.height
        val width = decodeResource.width
        val scaleWidth = mThumbWidth / width
        val scaleHeight = mThumbHeight / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        val resizeBmp = Bitmap.createBitmap(
            decodeResource,
            0,
            0,
            width,
            height,
            matrix,
            true
        )

        val halfThumbWidth = resizeBmp.width / 2
        // The thumb is centred on the end of the fill, so a 126 px wide thumb over a 450 px fill
        // starts at 387 px.
        var drawLeft = mMoveProgress.toFloat() - halfThumbWidth
        // The left edge is held no lower than half the thumb minus one cell and no further right
        // than the usable width minus one cell.
        if (drawLeft < halfThumbWidth - getSingleProgressWidth()) {
            drawLeft = halfThumbWidth - getSingleProgressWidth()
        }
        val maxProgressWidth = getViewWidth() - getSingleProgressWidth()
        if (drawLeft > maxProgressWidth) {
            drawLeft = maxProgressWidth
        }
        canvas.drawBitmap(resizeBmp, drawLeft, mThumbMarginTop, mIconPaint)
    }

    /**
     * 拖动的Y轴位置
     */
    private var mThumbMarginTop = 0f

    /**
     * 显示进度刻度线条
     */
    private fun canvasIntervalLine(canvas: Canvas, isCanvas: Boolean) {
        // Ticks are spread over the width minus the margins and two cells, in 11 gaps: 1300 − 200
        // = 1100 px gives 100 px per gap.
        val placeWidth =
            (getWidth() - mProgressMarginLeftRight * 2 - getSingleProgressWidth() * 2).toFloat()
        val progressWidth = placeWidth / (mIntervalSize - 1)
        mPaint.color = if (isCanvas) mIntervalSelectColor else mIntervalColor
        mPaint.strokeWidth = mIntervalWidth
        for (i in 0 until mIntervalSize) {
            // Only marks 0, 1 and the last are drawn, at 100, 200 and 1200 px with a 100 px cell;
            // the last two match where the minimum and maximum begin in calculateResult when the
            // view's left offset is 0.
            if (!(i == 0 || i == 1 || i == mIntervalSize - 1)) {
                continue
            }
            var startX = progressWidth * i
            startX += mProgressMarginLeftRight + getSingleProgressWidth()
            val top = mProgressMarginTopBottom + getIntervalMarginTop(i)
            val bottom = mProgressHeight + mProgressMarginTopBottom
            canvas.drawLine(
                startX, top, startX, bottom, mPaint
            )
            if (isCanvas) {
                // Labels are drawn only in the second pass: the minimum under mark 1 and the
                // maximum under the last mark, while mark 0 has none.
                val scaleValue = getScaleValue(i) ?: continue
                //绘制刻度下方的文字
                val bounds = Rect()
                mGraduationPaint.getTextBounds(scaleValue, 0, scaleValue.length, bounds)
                val drawLeft = startX - bounds.width() / 2
                // The text baseline sits below the bar, at the bar height plus both vertical
                // margins plus the text's own height.
                val drawTop =
                    mProgressHeight + mProgressMarginTopBottom * 2 + bounds.height() + mGraduationMarginTop
                mGraduationPaint.color = mGraduationTextColor
                canvas.drawText(
                    scaleValue, drawLeft, drawTop, mGraduationPaint
                )
            }
        }
    }

    /**
     * 刻度文字的上边距
     */
    private var mGraduationMarginTop = 0f

    /**
     * 每一个刻度线的Top位置
     */
    private fun getIntervalMarginTop(lineIndex: Int): Float {
        // Mark 0 starts 14 dp below the bar's top and marks 1 and the last start 10 dp below it,
        // so those two are drawn longer.
        return when (lineIndex) {
            0 -> {
                mIntervalMarginTopNormal
            }
            1, mIntervalSize - 1 -> {
                mIntervalMarginTopImportant
            }
            else -> {
                0f
            }
        }
    }

    /**
     * 刻度下方显示的值
     */
    private fun getScaleValue(lineIndex: Int): String? {
        return when (lineIndex) {
            1 -> {
                mMinProgress.toString()
            }
            mIntervalSize - 1 -> {
                mMaxProgress.toString()
            }
            else -> {
                null
            }
        }
    }

    //默认的背景
    private fun canvasBackground(canvas: Canvas) {
        val rectF = RectF()
        rectF.left = mProgressMarginLeftRight
        rectF.top = mProgressMarginTopBottom
        rectF.right = getWidth() - mProgressMarginLeftRight
        rectF.bottom = mProgressHeight + mProgressMarginTopBottom
        val round = mProgressRadius
        mPaint.color = mProgressBackground
        canvas.drawRoundRect(rectF, round, round, mPaint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops the parent from taking over the gesture, so the later moves in it keep
                // coming to this view.
                parent.requestDisallowInterceptTouchEvent(true)
                doMoveProgress(event.x)
                // A tap alone moves the fill and reports a result, with no move events needed.
                doActionUp(event.x)
            }
            MotionEvent.ACTION_MOVE -> {
                doMoveProgress(event.x)
            }
            MotionEvent.ACTION_UP -> {
                doActionUp(event.x)
            }
        }
        // Returns true for every event, so the view takes all touches, including any action it
        // does not handle.
        return true
    }

    /**
     * 手指松开时需要对移动的事件做处理
     */
    private fun doActionUp(progressX: Float) {
        //计算出来的多少值
        var changeX: Float = getChangeX(progressX)
        //换算出来的最大值
        val max: Float = getMaxProgressWidth()
        changeX = if (changeX >= max) max else changeX
        mMoveOldX = changeX
    }

    /**
     * 手指移动时的一些处理
     */
    private fun doMoveProgress(progressX: Float) {
        //计算出来的多少值
        var changeX: Float = getChangeX(progressX)
        //换算出来的最大值
        val max: Float = getMaxProgressWidth()
        // The fill is capped at the usable width minus one cell, which calculateResult maps to the
        // maximum.
        mMoveProgress = if (changeX >= max) max else changeX
        calculateResult()
        invalidate()
    }

    /**
     * 通过触摸的位置计算出在进度条中位置
     */
    private fun getChangeX(progressX: Float): Float {
        //计算出来的多少值
        var progressX1 = progressX
        if (progressX1 <= mProgressMarginLeftRight) {
            progressX1 = mProgressMarginLeftRight
        }
        // The touch x is shifted right by one cell, so x at or left of the margin gives 100 px,
        // which is below the minimum, and x = 100 gives 200 px, the minimum.
        val changeX = progressX1 - mProgressMarginLeftRight + getSingleProgressWidth()
        return changeX
    }

    /**
     * 进行补位 保证拖动时最大角度
     */
    private fun getMaxProgressWidth(): Float {
        return getViewWidth() - getSingleProgressWidth()
    }

    private fun getViewWidth(): Float {
        var width = getWidth()
        // Before layout the width is 0, so the screen width is used instead.
        width = if (width == 0) resources.displayMetrics.widthPixels else width
        val viewWidth = width - left * 2 - mProgressMarginLeftRight * 2
        return viewWidth.toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var heightSpec = heightMeasureSpec
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // When the parent sets no height limit, the measured height becomes the 54 dp default.
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSpec = mDefaultHeight.toInt()
        }
        setMeasuredDimension(widthMeasureSpec, heightSpec)
    }
}
