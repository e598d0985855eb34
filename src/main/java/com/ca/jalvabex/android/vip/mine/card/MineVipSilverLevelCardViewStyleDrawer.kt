/*
 * Silver-level styling for the VIP card: each override writes the silver images, text colors, a
 * gradient button background and a progress drawable into the shared binding. drawCardViewStyle
 * from the base class runs the first six overrides in order, and drawVipProgressEndStyle is called
 * on its own to recolor only the end label.
 */
package com.ca.jalvabex.android.vip.mine.card

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipMineVipCardLayoutBinding
import ca.jalvabex.common.ktx.shapeDrawable

class MineVipSilverLevelCardViewStyleDrawer(private val viewBinding: VipMineVipCardLayoutBinding) :
    MineVipCardViewStyleDrawer(
        viewBinding
    ) {

    /**
     * Sets the badge, the level logo and the shader overlay to the silver drawables.
     */
    override fun drawVipLevelLogos() {
        viewBinding.ivVipLevelLogo.setImageResource(R.drawable.vip_ic_level_silver)
        viewBinding.ivVipLevel.setImageResource(R.drawable.vip_silver_logo)
        viewBinding.ivVipLevelShader.setImageResource(R.drawable.vip_mine_silver_logo_shader)
    }

    /**
     * Only the text color changes here, not the text.
     */
    override fun drawVipExpireTimeTexts() {
        viewBinding.tvVipExpireTime.setTextColor(
            ContextCompat.getColor(
                viewBinding.root.context, R.color.common_color_80F6FBFF
            )
        )
    }

    override fun drawVipSubTitleTexts() {
        viewBinding.tvVipSubTitle.setTextColor(
            ContextCompat.getColor(
                viewBinding.root.context, R.color.common_color_F6FBFF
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
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_F6FBFF),
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_B6CCE3),
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFFFF),
            )
        }
    }

    /**
     * The interest label and its value share the subtitle's color resource.
     */
    override fun drawVipInterestInfoTexts() {
        viewBinding.tvVipInterestLabel.setTextColor(
            ContextCompat.getColor(
                viewBinding.root.context, R.color.common_color_F6FBFF
            )
        )
        viewBinding.tvVipInterest.setTextColor(
            ContextCompat.getColor(
                viewBinding.root.context, R.color.common_color_F6FBFF
            )
        )
    }

    override fun drawVipProgressViews() {
        // The end label takes the subtitle color, while the two bottom labels use another
        // resource. The end label's color here matches the not-ended branch of
        // drawVipProgressEndStyle.
        viewBinding.progressBardLayout.configProgressBarView {
            it.endTextView.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context, R.color.common_color_F6FBFF
                )
            )
            it.bottomStartTextView.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context, R.color.common_color_CCF6FBFF
                )
            )
            it.bottomEndTextView.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context, R.color.common_color_CCF6FBFF
                )
            )
            it.progressBar.progressDrawable = ContextCompat.getDrawable(
                viewBinding.root.context, R.drawable.vip_mine_silver_progress_bar_drawable
            )
        }
    }

    override fun drawVipProgressEndStyle(isEnd: Boolean) {
        // When true, the end label switches to its own color resource. When false, it gets back
        // the color from drawVipProgressViews, so repeated calls just toggle between the two.
        if (isEnd) {
            viewBinding.progressBardLayout.endTextView.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context, R.color.common_color_28465C
                )
            )
        } else {
            viewBinding.progressBardLayout.endTextView.setTextColor(
                ContextCompat.getColor(
                    viewBinding.root.context, R.color.common_color_F6FBFF
                )
            )
        }
    }
}
