/*
 * Custom ConstraintLayout bar that shows a membership purchase price, an optional struck-through
 * price and an optional slogan, all driven by a PayBtnInfoData. createViewBinding inflates the
 * layout into this view. initViews applies one-time styling, meaning the slogan's background shape
 * and the strike-through on the old price. initData binds each data item and hides the whole bar
 * unless both title and price are non-blank.
 */
package com.ca.jalvabex.customer.app.p_restaurant.vip.common

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.PayBtnInfoData
import com.ca.jalvabex.customer.databinding.VipCreateOrderViewBinding

/**
 * 会员卡创建订单的view
 */
class VipCreateOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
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
            setColor(ContextCompat.getColor(context, R.color.color_FFDE99))
            // GradientDrawable reads four x/y pairs in the order top-left, top-right, bottom-right
            // and bottom-left, so only the top-left and bottom-right corners get 12dp rounding.
            setCornerRadii(
                floatArrayOf(
                    dp2px(12f), dp2px(12f), 0f, 0f,
                    dp2px(12f), dp2px(12f), 0f, 0f
                )
            )
        }
        // Strike-through is added to the flags the paint already has.
        viewBinding.tvDashPrice.paint.flags = viewBinding.tvDashPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun initData(data: PayBtnInfoData?) {
        // Null data, or a blank title or price, falls through to the run block and hides the whole
        // bar.
        data.takeIf { it?.title.isNotNullOrEmptyOrBlank() && it?.price.isNotNullOrEmptyOrBlank() }
            ?.let {
                // Visibility is set back to VISIBLE because an earlier call with unusable data may
                // have set it to GONE.
                visibility = View.VISIBLE
                viewBinding.tvRealPrice.text = it.title
                // Both branches set the visibility explicitly, so a rebind with no dash price
                // hides a value that was shown earlier.
                if (it.dashPrice.isNotNullOrEmptyOrBlank()) {
                    viewBinding.tvDashPrice.visibility = View.VISIBLE
                    viewBinding.tvDashPrice.text = it.dashPrice
                } else {
                    viewBinding.tvDashPrice.visibility = View.GONE
                }
                if (it.popupContent.isNotNullOrEmptyOrBlank()) {
                    viewBinding.tvBuyVipSlogan.visibility = View.VISIBLE
                    viewBinding.tvBuyVipSlogan.text = it.popupContent
                } else {
                    // INVISIBLE rather than GONE keeps the slogan's space in the layout when there
                    // is no popup content.
                    viewBinding.tvBuyVipSlogan.visibility = View.INVISIBLE
                }
            }
            ?: kotlin.run {
                visibility = View.GONE
            }
    }

}
