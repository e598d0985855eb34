/*
 * Renders a VIP reward card row from a VipDaysViewData: two text fields over backgrounds built in
 * code, with the whole view hidden when no data is given. createViewBinding adds the layout's
 * children directly into this view, initViews sets the width and the two rounded backgrounds, and
 * initData fills the text and switches visibility.
 */
package com.ca.jalvabex.android.vip.manager.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipManagerRewardDyasViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable

class VipDaysRewardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<VipManagerRewardDyasViewBinding, VipDaysViewData>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding(): VipManagerRewardDyasViewBinding {
        return VipManagerRewardDyasViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A filled rectangle with a 2dp stroke and an 8dp radius on all four corners.
        viewBinding.vTopBg.background = shapeDrawable {
            setColor(context.getCompatColor(R.color.common_color_2A1200))
            setStroke(dp2px(2), context.getCompatColor(R.color.common_color_F5C86E))
            setCornerRadius(dp2px(8f))
        }

        viewBinding.clContainer.background = shapeDrawable {
            setColor(context.getCompatColor(R.color.common_color_FFFFFF))
            setStroke(dp2px(1),  context.getCompatColor(R.color.common_color_D2875C))
            setCornerRadius(dp2px(8f))
            // setCornerRadii replaces the single radius set just above. The eight values are x/y
            // pairs for top-left, top-right, bottom-right and bottom-left, so the top corners stay
            // square and the bottom corners get 7dp.
            setCornerRadii(floatArrayOf(
                dp2px(0f),
                dp2px(0f),
                dp2px(0f),
                dp2px(0f),
                dp2px(7f),
                dp2px(7f),
                dp2px(7f),
                dp2px(7f)))
        }
    }

    override fun initData(data: VipDaysViewData?) {
        viewBinding.apply {
            // A binding has no visibility property, so visibility here is this view's own. Null
            // data hides the whole card, and non-null data shows it again after an earlier hide.
            data?.let {
                tvLeftContent.text = data.leftContent
                tvRightContent.text = data.rightContent
                visibility = View.VISIBLE
            } ?: kotlin.run {
                visibility = View.GONE
            }
        }
    }
}
