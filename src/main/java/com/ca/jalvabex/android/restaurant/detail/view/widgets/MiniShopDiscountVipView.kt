/*
 * Shows one line of VIP discount text in a rounded box with a solid colour. The view hides itself
 * whenever the given string is null, empty or blank.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import com.ca.jalvabex.customer.databinding.MiniShopDiscountVipLayoutViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable

class MiniShopDiscountVipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<MiniShopDiscountVipLayoutViewBinding, String>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): MiniShopDiscountVipLayoutViewBinding {
        return MiniShopDiscountVipLayoutViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Only the text view gets the rounded 6dp background; the layout root keeps its own
        // background.
        viewBinding.discountVipInfo.background = shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_E8AD6A)
            cornerRadius = dp2px(6f)
        }
    }

    override fun initData(data: String?) {
        // takeIf turns a blank string into null, so blank input takes the same hiding branch as
        // null. For example, "  " hides the view.
        data.takeIf {
            it.isNotNullOrEmptyOrBlank()
        }?.let {
            isVisible = true

            // The text is only replaced on the visible path, so a hidden view keeps whatever text
            // it last showed.
            viewBinding.discountVipInfo.text = it
        } ?: run {
            isVisible = false
        }
    }
}
