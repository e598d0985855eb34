/*
 * Renders a tinted discount strip on the order confirmation screen and forwards taps with the
 * order's coupon info. initData shows the strip only for a non-blank description, and shows the
 * arrow only when isShowArrowIcon is true. The click handler set in initViews checks the same flag
 * on viewData, so taps do nothing whenever the arrow is hidden. The listener comes from
 * setOnBottomDiscountClickListener and may be absent.
 */
package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.model.OrderCouponInfoEntity
import com.ca.jalvabex.customer.databinding.ConfirmOrderBottomDiscountViewBinding

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding

class CreateOrderBottomDiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ConfirmOrderBottomDiscountViewBinding, CreateOrderBottomDiscountViewModel>(
    context, attrs, defStyleAttr
) {

    private var mOnBottomDiscountClickListener: BottomDiscountClickListener? = null

    override fun createViewBinding(): ConfirmOrderBottomDiscountViewBinding {
        return ConfirmOrderBottomDiscountViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        verticalPadding = dp2px(8)
        horizontalPadding = dp2px(12)
        // The click covers the whole strip, and a null viewData or a null flag counts as false.
        onNoDoubleClickListener {
            if (viewData?.isShowArrowIcon == true) {
                mOnBottomDiscountClickListener?.onClick(viewData?.coupon)
            }
        }
        // 增加背景
        background = shapeDrawable {
            color = context.getCompatColor(R.color.common_color_FFF0ED)
        }
        viewBinding.ivDiscountArrow.setImageDrawable(
            ContextCompat.getDrawable(
                context, R.mipmap.ic_arrow_right_more
            )?.mutate()?.apply {
                setTint(ContextCompat.getColor(context, R.color.common_color_FE4A26))
                setBounds(0, 0, dp2px(10), dp2px(10))
            })
    }

    override fun initData(data: CreateOrderBottomDiscountViewModel?) {
        // A null, empty or blank description hides the strip; the previous text stays but is not
        // visible.
        if (null != data && data.discountDesc.isNotNullOrEmptyOrBlank()) {
            visibility = View.VISIBLE
            viewBinding.tvDiscountContent.text = getFTHtmlFormatValue(data.discountDesc)
            // A null flag hides the arrow, matching the click check in initViews.
            viewBinding.ivDiscountArrow.isVisible = data.isShowArrowIcon == true
        } else {
            visibility = View.GONE
        }
    }

    fun setOnBottomDiscountClickListener(listener: BottomDiscountClickListener) {
        mOnBottomDiscountClickListener = listener
    }

    interface BottomDiscountClickListener {
        fun onClick(coupon: OrderCouponInfoEntity?)
    }
}
