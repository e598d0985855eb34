/*
 * A text view whose background is a MaterialShapeDrawable with rounded corners and a bottom edge
 * drawn by OffsetTriangleOutEdgeTreatment. showAsLocation only stores geometry and colour. The
 * drawable is rebuilt in a task posted after every setText, so it uses whatever values are set
 * when that task runs. A later showAsLocation call alone redraws nothing.
 */
package ca.jalvabex.common.ui.widgets

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * 自定义气泡控件，带三角形底部
 */
class CommonBubbleWidget @JvmOverloads constructor(
   context: Context,
   attributeSet: AttributeSet? = null,
   defStyleAttr: Int = 0
) : AppCompatTextView(context ,attributeSet ,defStyleAttr) {

    /**
     * bubbleCorner is a pixel size for ShapeAppearanceModel; the other sizes and offsets go
     * unchanged into the edge treatment.
     */
    private var bubbleTriangleSize: Float = 0f     //气泡三角形的大小
    private var leftOffset: Float = 0f  //距气泡左边的距离
    private var rightOffset: Float = 0f //距气泡右边的距离

    private var leftTriangleOffset = 0f //三角形距离气泡左边的距离
    private var rightTriangleOffset = 0f //三角形距离气泡右边的距离
    private var triangleColorResId: Int = 0
    private var bubbleCorner: Float = 0f

    fun showAsLocation(
        bubbleTriangleSize: Float, leftOffset: Float = 0f,
        rightOffset: Float = 0f,
        leftTriangleOffset: Float = 0f,
        rightTriangleOffset: Float = 0f,
        @ColorRes triangleColorResId: Int = 0,
        bubbleCorner: Float = 0f
    ) {
        this.bubbleTriangleSize = bubbleTriangleSize
        this.leftOffset = leftOffset
        this.rightOffset = rightOffset
        this.leftTriangleOffset = leftTriangleOffset
        this.rightTriangleOffset = rightTriangleOffset
        this.triangleColorResId = triangleColorResId
        this.bubbleCorner = bubbleCorner
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text ,type)
        // Posting defers the rebuild to a later pass of the main thread's queue, after the text
        // change and any showAsLocation call made in the same pass.
        post { drawBubbleBackground() }
    }

    private fun drawBubbleBackground() {
        // Failures are logged and skipped. For example, triangleColorResId left at 0 makes getColor throw,
        // leaving the old background in place.
        runCatching { startDrawBubbleBackground() }
            .onFailure { Log.w("CommonBubbleWidget", "Unable to draw bubble background", it) }
    }

    private fun startDrawBubbleBackground() {
        background = createBubbleBackgroundDrawable()
    }

    private fun createBubbleBackgroundDrawable(): Drawable {
        // The four offsets go to the edge treatment in declaration order, and only the bottom edge
        // is replaced; the other edges stay straight between the rounded corners.
        val shape = ShapeAppearanceModel.builder().setAllCornerSizes(bubbleCorner).setBottomEdge(
                OffsetTriangleOutEdgeTreatment(bubbleTriangleSize ,
                    leftOffset,
                    rightOffset,
                    leftTriangleOffset,
                    rightTriangleOffset)).build()
        return MaterialShapeDrawable(shape).apply {
            // The tint fills the whole shape, body and triangle alike, not just the triangle.
            setTint(ContextCompat.getColor(context, triangleColorResId))
            paintStyle = Paint.Style.FILL
        }
    }
}
