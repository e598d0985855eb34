/*
 * Draws a fixed-color speech-bubble background whose top-edge triangle lines up with the center of
 * an anchor tab. showAsLocation only records the anchor and its x offset. The background is
 * rebuilt after each setText, posted so that the bubble's measured width is available, and skipped
 * when no anchor has been set. The bubble is either shifted left as a whole or has its triangle
 * offset, never both.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.OffsetEdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment

/**
 * 商品分组tab气泡
 */
class RestaurantDetailGoodsTipsBubbleWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(
    context, attrs,
    defStyleAttr
) {

    // tab的锚点
    private var mAnchorView: View? = null

    // tab的偏移量
    private var mOffsetX: Int = 0

    /**
     * 显示当前tab锚点的位置
     * @param anchor 锚点
     * @param offsetX  x偏移量
     *
     */
    fun showAsLocation(anchor: View, offsetX: Int) {
        this.mAnchorView = anchor
        this.mOffsetX = offsetX
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // Posting defers drawing until after the pending layout pass. A showAsLocation call made
        // after setText has no effect until the text is set again.
        post { drawBubbleBackground() }
    }

    /**
     * 重新绘制气泡
     *
     * Tips：
     * 气泡是悬浮在Tab上面的，其宽度与Tab组合在一起并不发生联系；所以我们的Tab始终在气泡的中心；
     * 当气泡占据空间大于允许绘制的空间时，需要考虑绘制气泡的偏移量；
     *
     */
    private fun drawBubbleBackground() {
        if (!checkAnchorView()) return
        // Any exception while drawing is swallowed, which leaves the previous translation and
        // background in place.
        runCatching { startDrawBubbleBackground() }
    }

    /**
     * 校验锚点View是否存在
     */
    private fun checkAnchorView() = (mAnchorView != null)

    /**
     * 开始绘制气泡
     */
    private fun startDrawBubbleBackground() {
        // 气泡宽度
        val measuredWidth = measuredWidth
        // 绘制区域偏移量
        val showAreaOffsetX = mOffsetX + mAnchorView!!.measuredWidth / 2
        // Example: an offset of 100 and an anchor width of 60 give a tab center of 130. A 200px
        // bubble gives 130 - 100 = 30, so the bubble moves 30px left and its triangle stays
        // centered. A 300px bubble gives -20, so the bubble stays put and the triangle is offset
        // by 150 - 130 = 20.
        val centerDirection = showAreaOffsetX - measuredWidth / 2
        translationX = when {
            centerDirection > 0 -> {
                // 右边距超出区域宽度，需要整体像左偏移一定距离
                -centerDirection.toFloat()
            }
            else -> {
                // 不整体偏移，由气泡三角的偏移对齐Tab
                0f
            }
        }
        background =
            createBubbleBackgroundDrawable(if (centerDirection <= 0) (measuredWidth / 2 - showAreaOffsetX).toFloat() else 0f)
    }

    /**
     * 创建气泡背景
     */
    private fun createBubbleBackgroundDrawable(tabCenterBias: Float): Drawable {
        val shapePathModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(dp2px(4f).toFloat())
            .setTopEdge(
                OffsetEdgeTreatment(
                    TriangleEdgeTreatment(
                        dp2px(2f).toFloat(),
                        true
                    ), tabCenterBias
                )
            )
            .build()

        return MaterialShapeDrawable(shapePathModel).apply {
            setTint(Color.parseColor("#FF3810"))
            setPaintStyle(Paint.Style.FILL)
        }
    }

}
