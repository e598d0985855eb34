/*
 * Gold-level styling for the VIP card: each override writes gold images, text colors, a gradient
 * button background and a progress drawable into the shared binding. drawCardViewStyle from the
 * base class calls the first six overrides in order, while drawVipProgressEndStyle recolors only
 * the end label and is called on its own.
 */
package com.ca.jalvabex.android.vip.mine.card

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipMineVipCardLayoutBinding
import ca.jalvabex.common.ktx.shapeDrawable

class MineVipGoldLevelCardViewStyleDrawer(private val viewBinding: VipMineVipCardLayoutBinding) :
    MineVipCardViewStyleDrawer(
        viewBinding
    ) {
    /**
     * Sets the level badge, the level logo and its shader overlay image to the gold drawables.
     */
    override fun drawVipLevelLogos() {
        viewBinding.ivVipLevelLogo.setImageResource(R.drawable.vip_ic_level_gold)
        viewBinding.ivVipLevel.setImageResource(R.drawable.vip_gold_logo)
        viewBinding.ivVipLevelShader.setImageResource(R.drawable.vip_mine_gold_logo_shader)
    }

    /**
     * Only the text color changes here, not the text.
     */
    override fun drawVipExpireTimeTexts() {
        viewBinding.tvVipExpireTime.setTextColor(
            ContextCompat.getColor(
                viewBinding.root.context, R.color.common_color_80FDEBA7
            )
        )
    }

    override fun drawVipSubTitleTexts() {
        viewBinding.tvVipSubTitle.setTextColor(
            ContextCompat.getColor(
                viewBinding.root.context, R.color.common_color_FDEBA7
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
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFF8DB),
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_F6D25D),
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FDEBA7)
            )
        }
    }

    /**
     * The label and its value share one color resource.
     */
    override fun drawVipInterestInfoTexts() {
        viewBinding.tvVipInterestLabel.setTextColor(
            ContextCompat.getColor(
                viewBinding.root.context, R.color.common_color_FDEBA7
            )
        )
        viewBinding.tvVipInterest.setTextColor(
            ContextCompat.getColor(
                viewBinding.root.context, R.color.common_color_FDEBA7
            )
        )
    }

    override fun drawVipProgressViews() {
        // Styles the end label, both bottom labels and the bar's progress drawable together. The
        // end label starts with the same color that drawVipProgressEndStyle uses for the not-ended
        // state.
        viewBinding.progressBardLayout.configProgressBarView {
            it.endTextView.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context, R.color.common_color_CCFDEBA7
                )
            )
            it.bottomStartTextView.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context, R.color.common_color_E6FDEBA7
                )
            )
            it.bottomEndTextView.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context, R.color.common_color_E6FDEBA7
                )
            )
            it.progressBar.progressDrawable = ContextCompat.getDrawable(
                viewBinding.root.context, R.drawable.vip_mine_gold_progress_bar_drawable
            )
        }
    }

    override fun drawVipProgressEndStyle(isEnd: Boolean) {
        // When true, the end label switches to a separate color resource. When false, it gets back
        // the color from drawVipProgressViews, so repeated calls toggle between the two.
        if (isEnd) {
            viewBinding.progressBardLayout.endTextView.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context, R.color.common_color_572800
                )
            )
        } else {
            viewBinding.progressBardLayout.endTextView.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context, R.color.common_color_CCFDEBA7
                )
            )
        }
    }

}
