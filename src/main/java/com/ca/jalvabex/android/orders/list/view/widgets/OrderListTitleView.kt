/*
 * Drives the order list's top bar: a title and search icon fade out as the list scrolls, and a
 * rounded search field fades in to replace them. The host must feed the scroll offset into
 * updateAlpha and supply a listener through setOrderListTitleListener; the search and goToUDesk
 * taps go through that listener, so they do nothing until it is set. The host toggles and queries
 * the red dot on the service icon through updateUdeskRedPoint and isUdeskRedPointOnDisplay.
 */
package com.ca.jalvabex.android.orders.list.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListTitleViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

class OrderListTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderListTitleViewLayoutBinding, Void>(
    context,
    attrs,
    defStyleAttr
) {
    private var listener: OrderListTitleListener? = null

    override fun createViewBinding(): OrderListTitleViewLayoutBinding {
        return OrderListTitleViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.ivOrderListSearch.onNoDoubleClickListener {
            listener?.goToOrderSearchActivity()
        }
        viewBinding.ivOrderListService.onNoDoubleClickListener {
            listener?.goToUDesk()
        }
        viewBinding.tvOrderListSearch.apply {
            background = shapeDrawable {
                color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
                cornerRadius = dp2px(18F).toFloat()
                shape = GradientDrawable.RECTANGLE
            }
            // The field starts invisible and disabled, matching the scrollY 0 state of
            // updateAlpha, so it cannot be tapped before any scroll.
            alpha = 0f
            isEnabled = false
            onNoDoubleClickListener {
                listener?.goToOrderSearchActivity()
            }
        }
    }

    /**
     * The view has no model; with the Void type parameter, initData has nothing to apply.
     */
    override fun initData(data: Void?) {}

    fun updateUdeskRedPoint(isShowUdeskRedPoint: Boolean) {
        viewBinding.vUdeskRedPoint.visibility = if (isShowUdeskRedPoint) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun isUdeskRedPointOnDisplay(): Boolean {
        return viewBinding.vUdeskRedPoint.isVisible
    }

    fun updateAlpha(scrollY: Int) {
        val titleToSearchDistance: Int = dp2px(ALPHA_HEIGHT_FIRST)
        val searchToServiceDistance: Int = dp2px(ALPHA_HEIGHT_SECOND)

        // Tappability uses its own 10dp threshold, separate from the fade ranges below.
        viewBinding.tvOrderListSearch.isEnabled = scrollY > dp2px(10)

        // Example with dp2px(80) = 240px: scrollY 60 gives 1 - 60/240 = 0.75 on the title and
        // icon; scrollY 300 gives (300 - 240)/240 = 0.25 on the search field; from scrollY 480 the
        // field is fully shown.
        when (scrollY) {
            in 0..(titleToSearchDistance - 1) -> {
                var alpha = 1.0F - (scrollY.toFloat() / titleToSearchDistance)
                if (alpha > 1.0F) alpha = 1.0F
                viewBinding.tvOrderListTitleInfo.alpha = alpha
                viewBinding.ivOrderListSearch.alpha = alpha
                viewBinding.tvOrderListSearch.alpha = 0f
            }
            in titleToSearchDistance..(titleToSearchDistance + searchToServiceDistance - 1) -> {
                // This ramp divides by the first distance, so it reaches 1 at the end of its range
                // only while both constants are equal.
                var alpha = (scrollY - titleToSearchDistance).toFloat() / titleToSearchDistance
                if (alpha > 1.0F) alpha = 1.0F
                viewBinding.tvOrderListTitleInfo.alpha = 0f
                viewBinding.ivOrderListSearch.alpha = 0f
                viewBinding.tvOrderListSearch.alpha = alpha
            }
            else -> {
                viewBinding.tvOrderListTitleInfo.alpha = 0f
                viewBinding.ivOrderListSearch.alpha = 0f
                viewBinding.tvOrderListSearch.alpha = 1f
            }
        }

    }

    fun setOrderListTitleListener(listener: OrderListTitleListener) {
        this.listener = listener
    }

    /**
     * Fade distances in dp, converted with dp2px on every updateAlpha call.
     */
    companion object {
        const val ALPHA_HEIGHT_FIRST = 80
        const val ALPHA_HEIGHT_SECOND = 80
    }

}
