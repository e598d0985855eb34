/*
 * Draws a red speech-bubble background under this text view, with a small triangle on its bottom
 * edge that points toward an anchor view. Calling showAsLocation only stores the anchor and the
 * horizontal offset. Each later setText posts drawBubbleBackground, which reads the measured
 * widths of both views. It then either shifts this view sideways or moves the triangle along the
 * bottom edge, and installs a new MaterialShapeDrawable as the background. The anchor must be set
 * before text is set; without it, setText leaves the background unchanged.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import ca.jalvabex.android.common.dp2px
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.OffsetEdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment

/**
 * description: 指向锚点视图的小红泡
 */
class OrderCreateVipCreateBubbleWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Anchor the triangle points at. While it is null, drawBubbleBackground does nothing.
     */
    private var mAnchorView: View? = null

    private var mOffsetX = 0

    /**
     * Only stores the values and does not redraw. They take effect on the next setText, so call
     * this before setting text.
     */
    fun showAsLocation(anchor: View, offsetX: Int) {
        mAnchorView = anchor
        mOffsetX = offsetX
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // Posting delays the drawing until after this call returns. The widths read in
        // startDrawBubbleBackground are then read at that later point rather than in the middle of
        // setText.
        post {
            drawBubbleBackground()
        }
    }

    private fun drawBubbleBackground() {
        if (!checkAnchorView()) {
            return
        }

        // Any exception from the geometry or drawable building is swallowed, and the previous
        // background stays in place.
        runCatching {
            startDrawBubbleBackground()
        }
    }

    private fun checkAnchorView(): Boolean {
        if (mAnchorView == null) {
            return false
        }
        return true
    }

    private fun startDrawBubbleBackground() {
        val width = measuredWidth
        // The non-null assertion relies on checkAnchorView having returned true in
        // drawBubbleBackground.
        val anchorViewWidth = mAnchorView!!.measuredWidth

        //尖角三角形的x坐标
        val cx = mOffsetX + anchorViewWidth / 2
        val baseCx = width / 2
        // Example: anchor width 100 and offsetX 20 give cx 70. A bubble 200 wide gives baseCx 100,
        // so centerOffset is -30, translationX stays 0 and the tip is offset by 30. With cx 150 instead,
        // the view shifts by -50 and the tip stays centred.
        val centerOffset = cx - baseCx
        var offset = 0f

        translationX = if (centerOffset > 0) {
            //当子视图偏移屏幕，移动想要优先展示的子视图展示
            -(cx - baseCx).toFloat()
        } else {
            //尖角始终保持在中点
            offset = (baseCx - cx).toFloat()
            // In this branch the view is not shifted. Instead, the triangle is moved along the
            // edge by the positive distance baseCx - cx.
            0f
        }

        // A new drawable is built on every text change, so the triangle position always follows
        // the latest measured widths.
        background = createBubbleBackgroundDrawable(offset)
    }

    private fun createBubbleBackgroundDrawable(offset: Float): Drawable {

        val model = ShapeAppearanceModel.builder()
            .setAllCornerSizes(dp2px(4f))
            .setBottomEdge(
                OffsetEdgeTreatment(
                    TriangleEdgeTreatment(dp2px(2f), false),
                    offset
                )
            )
            .build()

        //drawable
        val shapeDrawable = MaterialShapeDrawable(model)
        shapeDrawable.apply {
            // The tint colours the whole filled shape, triangle included.
            setTint(Color.parseColor("#FF3810"))
            paintStyle = Paint.Style.FILL
        }
        return shapeDrawable
    }


}
