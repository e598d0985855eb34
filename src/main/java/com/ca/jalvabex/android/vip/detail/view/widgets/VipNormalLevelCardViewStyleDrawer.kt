/*
 * Styles the VIP level card with the copper background and logo by overriding the hooks of
 * VipLevelCardViewStyleDrawer. Apart from the progress line, which uses common_color_FFD480, and
 * the white manager label text, every colour it sets is common_color_672E12. That is the same
 * resource the title bar uses for non-VIP and gold grades. As in the other drawers, each hook
 * writes straight into the binding and keeps no state of its own.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipDetailLevelCardLayoutBinding
import ca.jalvabex.common.ktx.shapeDrawable
import org.jetbrains.anko.textColor

class VipNormalLevelCardViewStyleDrawer(private val viewBinding: VipDetailLevelCardLayoutBinding)
    : VipLevelCardViewStyleDrawer(viewBinding) {
    override fun drawCardViewBackground() {
        viewBinding.root.setBackgroundResource(R.drawable.vip_copper_grade_item_card_bg)
        // The background goes first, since setting a drawable with its own padding would overwrite
        // padding applied earlier; this leaves 16 dp left and right and zero top and bottom.
        viewBinding.root.setPadding(dp2px(16), 0, dp2px(16), 0)
    }

    override fun drawVipLevelLogos() {
        viewBinding.ivVipLevelLogo.setImageResource(R.drawable.vip_grade_copper_icon)
    }

    override fun drawVipCashbackStyle() {
        //不加背景颜色
    }

    override fun drawVipTitleStyle() {
        viewBinding.tvVipTitle.textColor = ContextCompat.getColor(viewBinding.root.context,R.color.common_color_672E12)
    }

    override fun drawVipSubTitleStyle() {
        viewBinding.tvVipSubTitle.textColor = ContextCompat.getColor(viewBinding.root.context,R.color.common_color_672E12)
        viewBinding.ivRenewalFailure.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(viewBinding.root.context,R.color.common_color_672E12))
    }

    override fun drawVipProgressStyle() {
        viewBinding.vVipLevelLine.setBackgroundColor(ContextCompat.getColor(viewBinding.root.context,R.color.common_color_FFD480))
    }

    override fun drawVipDescStyle() {
        viewBinding.tvTaskTips.textColor = ContextCompat.getColor(viewBinding.root.context,R.color.common_color_672E12)
        // Unlike the gold and silver drawers, the info icon here shares the text colour.
        viewBinding.ivTaskInfo.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(viewBinding.root.context,R.color.common_color_672E12))
        viewBinding.tvVipUnlockTitle.textColor = ContextCompat.getColor(viewBinding.root.context,R.color.common_color_672E12)
        viewBinding.tvSubTips.textColor = ContextCompat.getColor(viewBinding.root.context,R.color.common_color_672E12)
    }

    override fun drawVipManagerStyle() {
        viewBinding.tvVipManagerPage.textColor = ContextCompat.getColor(viewBinding.root.context,R.color.common_color_FFFFFF)
        // The fill is the card's text colour, with white label text on top and 14 dp corners.
        viewBinding.tvVipManagerPage.background = shapeDrawable {
            setShape(GradientDrawable.RECTANGLE)
            setColor(ContextCompat.getColor(viewBinding.root.context,R.color.common_color_672E12))
            setCornerRadius(dp2px(14f))
        }
    }
}
