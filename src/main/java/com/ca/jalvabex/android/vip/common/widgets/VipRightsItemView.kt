/*
 * Shows one VIP right as a card. initViews gives tvRightsNum a rounded rectangle background with a
 * left-to-right linear gradient between two color resources, and does this once. initData sets the
 * subheading and title as plain text, and passes the description and amount through
 * getFTHtmlFormatValue before showing them.
 */
package com.ca.jalvabex.android.vip.common.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipCommonRightsItemLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.vip.VipRightsData

class VipRightsItemView : KTXSupportConstraintLayout<VipCommonRightsItemLayoutBinding, VipRightsData> {
    @JvmOverloads
    constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun createViewBinding(): VipCommonRightsItemLayoutBinding {
        return VipCommonRightsItemLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.apply {
            tvRightsNum.background = shapeDrawable {
                // dp2px turns the 2 dp radius into pixels for the current screen density.
                cornerRadius = dp2px(2f)
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                gradientType = GradientDrawable.LINEAR_GRADIENT
                colors = intArrayOf(
                    context.getCompatColor(R.color.common_color_CC8539),
                    context.getCompatColor(R.color.common_color_B56E31)
                )
                shape = GradientDrawable.RECTANGLE
            }
        }
    }

    override fun initData(data: VipRightsData?) {
        // Null data leaves the current texts and visibility untouched, unlike
        // MemberDetailBenefitItemLogoView and VipCouponPackageView, which hide themselves.
        data?.also {
            viewBinding.apply {
                tvRightsNum.text = it.subheading
                tvVipRightTitle.text = it.detailTitle
                // Only the description and amount go through getFTHtmlFormatValue; the subheading
                // and title are shown exactly as given.
                tvRightsDesc.text = it.detailDesc.getFTHtmlFormatValue()
                tvRightsDiscount.text = it.detailAmount.getFTHtmlFormatValue()
            }
        }
    }


}
