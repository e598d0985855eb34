/*
 * Renders a dismissible promotional card with a title, an optional subtitle and a button label
 * taken from a PopupCardBean. It hides itself when no data is bound. Its backgrounds and click
 * handlers are set once in initViews, while initData and updateInfo refresh the visibility and
 * text for each new bean. Tapping the card hands its link to the first FeatureMainProvider found
 * through ServiceRegistry.
 */
package com.ca.jalvabex.android.orders.complete.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.databinding.OrderPaySuccessVoteViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.order.success.PopupCardBean
import com.ca.jalvabex.spi.ServiceRegistry

class OrderPaySuccessVoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<OrderPaySuccessVoteViewBinding, PopupCardBean>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): OrderPaySuccessVoteViewBinding {
        return OrderPaySuccessVoteViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * The card gets a white-to-cream left-to-right gradient, a 1dp stroke and 12dp corners, and is
     * kept at least 54dp tall.
     */
    override fun initViews() {
        background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE // 形状 矩形
            gradientType = GradientDrawable.LINEAR_GRADIENT //渐变类型 线性渐变
            setStroke(dp2px(1), context.getCompatColor(R.color.common_color_FFE1DB))
            colors = intArrayOf(
                context.getCompatColor(R.color.common_color_FFFFFF), context.getCompatColor(R.color.common_color_FFFDF3)
            )
            cornerRadius = dp2px(12F)
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
        minHeight = dp2px(54)
        // The button has its own orange-to-red gradient with 14dp corners, drawn over the card
        // background.
        viewBinding.tvOrderVoteBtn.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE // 形状 矩形
            gradientType = GradientDrawable.LINEAR_GRADIENT //渐变类型 线性渐变
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FF7F0F),
                ContextCompat.getColor(context, R.color.common_color_FE3810)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = dp2px(14F)
        }
        // Closing only hides this view. A later initData call with non-null data makes it visible
        // again.
        viewBinding.ivOrderVoteClose.onNoDoubleClickListener {
            visibility = View.GONE
        }

        // The first registered FeatureMainProvider opens the link. If none is registered, the tap
        // does nothing, and a null viewData passes a null link.
        viewBinding.root.onNoDoubleClickListener {
            ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java)
                .toList().toList().firstOrNull()?.let {
                    it.startLinkSkip(context, viewData?.url)
                }
        }
    }

    override fun initData(data: PopupCardBean?) {
        // Null data hides the whole card, so updateInfo always receives a non-null bean.
        if (data == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            updateInfo(data)
        }
    }

    private fun updateInfo(data: PopupCardBean) {
        viewBinding.tvOrderVoteTitle.text = data.title.getHtmlFormatValue()
        // A subtitle that is null, empty or blank collapses its text view, so no empty line takes
        // space.
        if (data.subTitle.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvOrderVoteDesc.visibility = View.VISIBLE
            viewBinding.tvOrderVoteDesc.text = data.subTitle.getHtmlFormatValue()
        } else {
            viewBinding.tvOrderVoteDesc.visibility = View.GONE
        }
        // The button text is set as plain text, unlike the title and subtitle, which go through
        // HTML formatting.
        viewBinding.tvOrderVoteBtn.text = data.buttonText

    }
}
