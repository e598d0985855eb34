package ca.jalvabex.common.base.view.blocks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding
import com.jalvabex.ca.common.widgets.shadow.ShadowConstraintLayout
import kotlin.math.roundToInt

/**
 * 该类为ShadowConstraintLayout的封装类
 */
abstract class KTXSupportShadowConstraintLayout<V : ViewBinding, D> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShadowConstraintLayout(context, attrs, defStyleAttr), KTXSupportBlock<D> {

    private var data: D? = null

    /**
     * Lazy, so the binding is created by whichever call touches it first, possibly initViews in
     * the constructor.
     */
    protected val viewBinding: V by lazy { createViewBinding() }

    /**
     * Subclass initViews runs here, before the subclass's own properties are initialized; it
     * should not rely on them.
     */
    init {
        initViewInConstructor()
    }

    override fun sync() {
        super<KTXSupportBlock>.sync()
    }

    private fun initViewInConstructor() {
        initViews()
    }


    override fun updateViewWithData(data: D?) {
        // Any setNewData override decides what initData gets, since initData reads the stored
        // field.
        setNewData(data)
        initData(this.data)
    }

    override fun getViewData(): D? {
        return data
    }

    override fun setNewData(data: D?) {
        this.data = data
    }

    /**
     * Rounds the background's corners (pixels); a plain colour background becomes a shape of that
     * colour. The shadow follows the same corners.
     */
    fun updateRadius(radius: Float) {
        val drawable = background as? GradientDrawable ?: GradientDrawable().also { shape ->
            (background as? ColorDrawable)?.let { shape.setColor(it.color) }
            background = shape
        }
        drawable.mutate()
        drawable.cornerRadius = radius
        cornerRadius = radius
        invalidate()
    }

    private var cornerRadius = 0f
    private var strokeWidth = 0f
    @ColorInt
    private var strokeColor = Color.TRANSPARENT
    private var strokeGradientColors: IntArray? = null
    private var strokeGradientAngle = 0
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val strokeRect = RectF()

    /**
     * The background shape, made from a plain colour background when there is none yet (as
     * updateRadius does).
     */
    private fun shapeBackground(): GradientDrawable {
        val drawable = background as? GradientDrawable ?: GradientDrawable().also { shape ->
            (background as? ColorDrawable)?.let { shape.setColor(it.color) }
            background = shape
        }
        drawable.mutate()
        return drawable
    }

    /** Border width in pixels. */
    fun updateStrokeWidth(width: Float) {
        strokeWidth = width
        applyStroke()
    }

    /** Solid border colour, used while no border gradient is set. */
    fun updateStrokeColor(@ColorInt color: Int) {
        strokeColor = color
        applyStroke()
    }

    /** Border drawn as a gradient from startColor to endColor; it takes the place of the solid colour. */
    fun updateStrokeGradientColor(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        strokeGradientColors = intArrayOf(startColor, endColor)
        applyStroke()
    }

    /** Direction of the border gradient in degrees, as android:angle (0 left to right, 90 bottom to top). */
    fun updateStrokeGradientAngle(angle: Int) {
        strokeGradientAngle = angle
        invalidate()
    }

    /** Fills the background with a gradient from startColor to endColor. */
    fun updateGradientColor(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        shapeBackground().colors = intArrayOf(startColor, endColor)
        invalidate()
    }

    /** Direction of the background gradient in degrees, as android:angle (multiples of 45). */
    fun updateGradientAngle(angle: Int) {
        shapeBackground().orientation = orientationOf(angle)
        invalidate()
    }

    /**
     * A solid border is the shape's own stroke; a gradient border is drawn by onDraw over the
     * background, so the shape's stroke is cleared then.
     */
    private fun applyStroke() {
        val width = strokeWidth.roundToInt()
        if (strokeGradientColors == null) {
            shapeBackground().setStroke(width, strokeColor)
        } else {
            shapeBackground().setStroke(0, Color.TRANSPARENT)
            setWillNotDraw(false)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val colors = strokeGradientColors ?: return
        if (strokeWidth <= 0f || width == 0 || height == 0) {
            return
        }
        val half = strokeWidth / 2
        strokeRect.set(half, half, width - half, height - half)
        val w = width.toFloat()
        val h = height.toFloat()
        val (start, end) = when (orientationOf(strokeGradientAngle)) {
            GradientDrawable.Orientation.LEFT_RIGHT -> floatArrayOf(0f, 0f) to floatArrayOf(w, 0f)
            GradientDrawable.Orientation.BL_TR -> floatArrayOf(0f, h) to floatArrayOf(w, 0f)
            GradientDrawable.Orientation.BOTTOM_TOP -> floatArrayOf(0f, h) to floatArrayOf(0f, 0f)
            GradientDrawable.Orientation.BR_TL -> floatArrayOf(w, h) to floatArrayOf(0f, 0f)
            GradientDrawable.Orientation.RIGHT_LEFT -> floatArrayOf(w, 0f) to floatArrayOf(0f, 0f)
            GradientDrawable.Orientation.TR_BL -> floatArrayOf(w, 0f) to floatArrayOf(0f, h)
            GradientDrawable.Orientation.TOP_BOTTOM -> floatArrayOf(0f, 0f) to floatArrayOf(0f, h)
            else -> floatArrayOf(0f, 0f) to floatArrayOf(w, h)
        }
        strokePaint.strokeWidth = strokeWidth
        strokePaint.shader = LinearGradient(start[0], start[1], end[0], end[1], colors, null, Shader.TileMode.CLAMP)
        val radius = (cornerRadius - half).coerceAtLeast(0f)
        canvas.drawRoundRect(strokeRect, radius, radius, strokePaint)
    }

    /** android:angle to a gradient orientation, rounded to a multiple of 45 degrees. */
    private fun orientationOf(angle: Int): GradientDrawable.Orientation {
        return when (((Math.round(angle / 45f) * 45) % 360 + 360) % 360) {
            0 -> GradientDrawable.Orientation.LEFT_RIGHT
            45 -> GradientDrawable.Orientation.BL_TR
            90 -> GradientDrawable.Orientation.BOTTOM_TOP
            135 -> GradientDrawable.Orientation.BR_TL
            180 -> GradientDrawable.Orientation.RIGHT_LEFT
            225 -> GradientDrawable.Orientation.TR_BL
            270 -> GradientDrawable.Orientation.TOP_BOTTOM
            else -> GradientDrawable.Orientation.TL_BR
        }
    }

    protected val lifecycleOwner: LifecycleOwner?
        get() = ViewTreeLifecycleOwner.get(this)

    protected abstract fun createViewBinding(): V
    protected abstract fun initViews()
    protected abstract fun initData(data: D?)

}
