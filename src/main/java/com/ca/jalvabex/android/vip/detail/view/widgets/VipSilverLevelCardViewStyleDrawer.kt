/*
 * Styles the VIP level card with the silver background and logo by overriding the hooks of
 * VipLevelCardViewStyleDrawer. It uses more shades than the other two drawers: common_color_28465C
 * for titles and main text, common_color_6F889A for the info icon and common_color_47708E for the
 * sub tips. The progress line takes common_color_9DCEFF, and the white manager label sits on
 * common_color_3F5B70. Each hook only sets properties on the shared binding, so calling the hooks
 * again reapplies the same style.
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

class VipSilverLevelCardViewStyleDrawer(private val viewBinding: VipDetailLevelCardLayoutBinding)
    : VipLevelCardViewStyleDrawer(viewBinding) {
    override fun drawCardViewBackground() {
        viewBinding.root.setBackgroundResource(R.drawable.vip_silver_grade_item_card_bg)
        // Padding must follow setBackgroundResource, because a background drawable with its own
        // padding resets the view's padding when it is applied.
        viewBinding.root.setPadding(dp2px(16), 0, dp2px(16), 0)
    }

    override fun drawVipLevelLogos() {
        viewBinding.ivVipLevelLogo.setImageResource(R.drawable.vip_grade_silver_logo_icon)
    }

    override fun drawVipCashbackStyle() {
        //不加背景颜色
    }

    override fun drawVipTitleStyle() {
        viewBinding.tvVipTitle.textColor = ContextCompat.getColor(viewBinding.root.context,R.color.common_color_28465C)
    }

    override fun drawVipSubTitleStyle() {
        viewBinding.tvVipSubTitle.textColor = ContextCompat.getColor(viewBinding.root.context,R.color.common_color_28465C)
        // ColorStateList.valueOf gives the renewal failure icon one tint for every state, matching
        // the subtitle text.
        viewBinding.ivRenewalFailure.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(viewBinding.root.context,R.color.common_color_28465C))
    }

    override fun drawVipProgressStyle() {
        viewBinding.vVipLevelLine.setBackgroundColor(ContextCompat.getColor(viewBinding.root.context,R.color.common_color_9DCEFF))
    }

    override fun drawVipDescStyle() {
        viewBinding.tvTaskTips.textColor = ContextCompat.getColor(viewBinding.root.context,R.color.common_color_28465C)
        viewBinding.ivTaskInfo.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(viewBinding.root.context,R.color.common_color_6F889A))
        viewBinding.tvVipUnlockTitle.textColor = ContextCompat.getColor(viewBinding.root.context,R.color.common_color_28465C)
        viewBinding.tvSubTips.textColor = ContextCompat.getColor(viewBinding.root.context,R.color.common_color_47708E)
    }

    override fun drawVipManagerStyle() {
        viewBinding.tvVipManagerPage.textColor = ContextCompat.getColor(viewBinding.root.context,R.color.common_color_FFFFFF)
        viewBinding.tvVipManagerPage.background = shapeDrawable {
            setShape(GradientDrawable.RECTANGLE)
            setColor(ContextCompat.getColor(viewBinding.root.context,R.color.common_color_3F5B70))
            setCornerRadius(dp2px(14f))
        }
    }
}
