/*
 * Shows order-task progress as a text line over a row of at most seven bar images. initData does
 * all the work: null data hides the view, and otherwise it fills the text and rebuilds the bar row
 * from the received and completed counts.
 */
package com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderTaskProgressViewBinding
import kotlin.math.min

/**
 * 任务进度弹窗
 */
class OrderTaskProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderTaskProgressViewBinding, OrderTaskProgressModule>(
    context, attrs, defStyleAttr
) {

    /**
     * Caps the number of bars drawn, however many orders were received.
     */
    companion object {
        //进度条最大个数
        const val MAX_COUNT = 7
    }

    // 未完成任务显示的背景
    private val completeBarDrawable: GradientDrawable by lazy {
        // Built once on first use and then shared by every unfinished bar: a tinted rectangle with
        // 6dp rounded corners.
        shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_15FE6748))
            setShape(GradientDrawable.RECTANGLE)
            setCornerRadius(6F.dp2px())
        }
    }

    override fun createViewBinding(): OrderTaskProgressViewBinding {
        return OrderTaskProgressViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
    }

    /**
     * Example: received 10 and completed 3 give the text 3/10 and seven bars. The first three show
     * the complete icon, and bars four to seven show the rounded drawable.
     */
    override fun initData(data: OrderTaskProgressModule?) {
        data?.let {
            this@OrderTaskProgressView.visibility = View.VISIBLE
            this@OrderTaskProgressView.viewBinding.tvOrderTaskProgressInfo.text = context.getString(
                R.string.order_task_progress_info,
                "${it.completedOrderNum ?: 0}/${it.receivedOrderNum}"
            )

            val barCount = min(it.receivedOrderNum ?: 0, MAX_COUNT)
            viewBinding.llOrderTaskProgressBar.apply {
                // With no bars to draw, this returns before removeAllViews, so any bars added by
                // an earlier call stay in place.
                if (barCount < 1) return@apply
                removeAllViews()
                (1..barCount).forEach { count ->
                    val imageView = AppCompatImageView(context).apply {
                        // Each bar is 24dp by 12dp with a 4dp end margin.
                        layoutParams = LinearLayoutCompat.LayoutParams(24.dp2px(), 12.dp2px())
                            .apply {
                                marginEnd = 4.dp2px()
                            }
                        setImageDrawable(
                            // 已经完成任务
                            if (count <= (it.completedOrderNum ?: 0)) ContextCompat.getDrawable(
                                context, R.mipmap.order_task_progress_bar_complete_icon
                            )
                            // 未完成任务
                            else completeBarDrawable
                        )
                    }
                    addView(imageView)
                }
            }
        } ?: run {
            // Null data sets the view to GONE, so it takes no layout space.
            this@OrderTaskProgressView.visibility = View.GONE
        }
    }
}
