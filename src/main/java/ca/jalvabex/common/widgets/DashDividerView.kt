/*
 * Draws one dashed line through the centre of the view. The line runs horizontally when
 * orientation is 0 and vertically for any other value. Dash length, gap, thickness, colour and
 * orientation come from the DividerView styleable attributes. The init block builds mPaint before
 * any draw, so onDraw and setDashDividerColor can use it without a null check. Changing the colour
 * later rebuilds nothing: only the paint colour changes.
 */
package ca.jalvabex.common.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import ca.jalvabex.common.R

class DashDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttrs: Int = 0
) : View(context, attrs, defStyleAttrs) {

    /**
     * Created in initView, which runs from init, so it is set before the view can be drawn.
     */
    lateinit var mPaint: Paint
    /**
     * Read from divider_orientation; 0 means horizontal, anything else vertical.
     */
    var orientation = 0

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // These defaults are raw pixels, not dp, because they are passed unchanged as fallbacks to
        // getDimensionPixelSize.
        var dashGap = 5 //刻度间隙宽度
        var dashLength = 5 //刻度的宽度
        var lineThickness = 3 //线的厚度
        var strokeColor = Color.BLACK
        if (attrs != null) {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.DividerView)
            dashGap =
                typedArray.getDimensionPixelSize(R.styleable.DividerView_dashGap, dashGap)
            dashLength =
                typedArray.getDimensionPixelSize(R.styleable.DividerView_dashLength, dashLength)
            lineThickness =
                typedArray.getDimensionPixelSize(R.styleable.DividerView_dashThickness, lineThickness)
            strokeColor =
                typedArray.getColor(R.styleable.DividerView_divider_line_color, Color.BLACK)
            orientation =
                typedArray.getInt(R.styleable.DividerView_divider_orientation, 0)
            // The TypedArray must be recycled once all values have been read.
            typedArray.recycle()
        }
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.color = strokeColor
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = lineThickness.toFloat()
        // DashPathEffect reads intervals as [drawn, skipped], so dashLength sets the dash length and
        // dashGap sets the space. With phase 0, every line starts with a dash at its edge.
        mPaint.pathEffect = DashPathEffect(
            floatArrayOf(dashLength.toFloat(), dashGap.toFloat()),
            0f
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (orientation == 0) {
            // The stroke is centred on the path, so a 3 px line in a 10 px tall view covers y 3.5
            // to 6.5 around y = 5.
            val heightHalf = height * 0.5f
            canvas.drawLine(0f, heightHalf, width.toFloat(), heightHalf, mPaint)
        } else {
            val widthHalf = width * 0.5f
            canvas.drawLine(widthHalf, 0f, widthHalf, height.toFloat(), mPaint)
        }
    }


    fun setDashDividerColor(@ColorInt color: Int) {
        // invalidate() is needed for the new colour to show; the dash pattern is kept.
        mPaint.color = color
        invalidate()
    }
}
