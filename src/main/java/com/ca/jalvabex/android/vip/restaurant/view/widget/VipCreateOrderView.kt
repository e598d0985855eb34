/*
 * Renders the VIP purchase button: a price area with an optional struck-through original price, an
 * optional slogan badge, and a loading state. initData shows the whole view only when both title
 * and price are non-blank. The two display methods then switch between the loading layout and the
 * price layout and toggle clickability. These state methods do not touch overall visibility, so a
 * view hidden by initData stays hidden.
 */
package com.ca.jalvabex.android.vip.restaurant.view.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import com.ca.jalvabex.customer.databinding.VipCreateOrderViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.PayBtnInfoData

class VipCreateOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<VipCreateOrderViewBinding, PayBtnInfoData>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): VipCreateOrderViewBinding {
        return VipCreateOrderViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.tvBuyVipSlogan.background = shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_FE6748)
            // Radii are x/y pairs for top-left, top-right, bottom-right, bottom-left. Here
            // top-left and bottom-right are 12dp and the other two are square, which gives a
            // diagonal tag shape.
            cornerRadii = floatArrayOf(
                dp2px(12f), dp2px(12f),
                0f, 0f,
                dp2px(12f), dp2px(12f),
                0f, 0f
            )
        }

        viewBinding.tvDashPrice.paint.apply {
            // Strike-through is added to the flags the paint already has.
            flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    override fun initData(data: PayBtnInfoData?) {
        // The comparison with true treats a null result, including a null data, as false. price is
        // only checked here, while title is the text placed in tvRealPrice.
        if (true == data?.title.isNotNullOrEmptyOrBlank()
            && true == data?.price.isNotNullOrEmptyOrBlank()
        ) {
            isVisible = true
            viewBinding.tvRealPrice.text = data?.title

            // With no original price, the view is set to gone, so it takes no space in the price
            // row.
            if (data?.dashPrice.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvDashPrice.run {
                    isVisible = true
                    text = data?.dashPrice
                }
            } else {
                viewBinding.tvDashPrice.isVisible = false
            }

            if (data?.popupContent.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvBuyVipSlogan.run {
                    isVisible = true
                    text = data?.popupContent
                }
            } else {
                // An empty slogan leaves the badge invisible rather than gone, so it keeps its
                // layout space. The visible branch above restores it the next time content
                // arrives.
                viewBinding.tvBuyVipSlogan.isInvisible = true
            }

        } else {
            isVisible = false
        }
    }

    /**
     * While loading, the price layout is swapped for the loading layout, and clicks on this view
     * are turned off.
     */
    fun displayLoadingState() {
        viewBinding.llLoadingLayout.isVisible = true
        viewBinding.llPriceLayout.isVisible = false
        isClickable = false
    }

    /**
     * This reverses displayLoadingState, showing the price layout and making the view clickable
     * again.
     */
    fun displayPriceState() {
        viewBinding.llLoadingLayout.isVisible = false
        viewBinding.llPriceLayout.isVisible = true
        isClickable = true
    }
}
