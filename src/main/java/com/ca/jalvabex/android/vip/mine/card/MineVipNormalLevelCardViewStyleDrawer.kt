/*
 * Normal-level styling for the VIP card, using the copper images and one color resource for every
 * label except the expiry time. Each override writes into the shared binding. drawCardViewStyle
 * from the base class runs the first six overrides, and drawVipProgressEndStyle is called
 * separately.
 */
package com.ca.jalvabex.android.vip.mine.card

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipMineVipCardLayoutBinding
import ca.jalvabex.common.ktx.shapeDrawable

class MineVipNormalLevelCardViewStyleDrawer(private val viewBinding: VipMineVipCardLayoutBinding) :
    MineVipCardViewStyleDrawer(
        viewBinding
    ) {
    /**
     * The normal level uses the copper badge, logo and shader overlay drawables.
     */
    override fun drawVipLevelLogos() {
        viewBinding.ivVipLevelLogo.setImageResource(R.drawable.vip_ic_level_copper)
        viewBinding.ivVipLevel.setImageResource(R.drawable.vip_copper_logo)
        viewBinding.ivVipLevelShader.setImageResource(R.drawable.vip_mine_copper_logo_shader)
    }

    /**
     * Only the text color changes here, not the text.
     */
    override fun drawVipExpireTimeTexts() {
        viewBinding.tvVipExpireTime.setTextColor(
            ContextCompat.getColor(
                viewBinding.root.context, R.color.common_color_80FFE6C1
            )
        )
    }

    override fun drawVipSubTitleTexts() {
        viewBinding.tvVipSubTitle.setTextColor(
            ContextCompat.getColor(
                viewBinding.root.context, R.color.common_color_FFE6C1
            )
        )
    }

    override fun drawVipViewInterestButton() {
        // Builds a new background on each call, with 6dp corners and a three-color left-to-right
        // linear gradient.
        viewBinding.tvViewInterest.background = shapeDrawable {
            cornerRadius = dp2px(6F)
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFFFF),
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFE6C1),
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFF1DC),
            )
        }
    }

    /**
     * The label and its value use the same color resource as the subtitle.
     */
    override fun drawVipInterestInfoTexts() {
        viewBinding.tvVipInterestLabel.setTextColor(
            ContextCompat.getColor(
                viewBinding.root.context, R.color.common_color_FFE6C1
            )
        )
        viewBinding.tvVipInterest.setTextColor(
            ContextCompat.getColor(
                viewBinding.root.context, R.color.common_color_FFE6C1
            )
        )
    }

    override fun drawVipProgressViews() {
        // Unlike the gold and silver stylers, all three labels get the same color here, so only
        // the bar drawable is specific to this level.
        viewBinding.progressBardLayout.configProgressBarView {
            it.endTextView.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context, R.color.common_color_FFE6C1
                )
            )
            it.bottomStartTextView.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context, R.color.common_color_FFE6C1
                )
            )
            it.bottomEndTextView.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context, R.color.common_color_FFE6C1
                )
            )
            it.progressBar.progressDrawable = ContextCompat.getDrawable(
                viewBinding.root.context, R.drawable.vip_mine_normal_progress_bar_drawable
            )
        }
    }

    override fun drawVipProgressEndStyle(isEnd: Boolean) {
        // Both branches set the same color resource, so for this level the end label looks the
        // same whether or not progress has ended.
        if (isEnd) {
            viewBinding.progressBardLayout.endTextView.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context, R.color.common_color_FFE6C1
                )
            )
        } else {
            viewBinding.progressBardLayout.endTextView.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context, R.color.common_color_FFE6C1
                )
            )
        }
    }

}
