/*
 * Gives the shared VIP home card binding its gold-tier look: a rounded gradient background, title
 * and link colors, the level logo, and the progress bar's label colors and drawable. Each method
 * overrides a hook of HomeVipCardViewStyleDrawer. Each one writes only to views of the binding it
 * was built with and resolves colors through the root view's context. HomeVipCardLayout builds
 * this drawer for any grade other than the silver level and calls drawStyle on it. The progress
 * callback later drives drawVipProgressEndStyle.
 */
package com.ca.jalvabex.android.vip.home.card

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipHomeCardLayoutBinding
import ca.jalvabex.common.ktx.shapeDrawable
import org.jetbrains.anko.textColor

internal class HomeGoldVipCardViewStyleDrawer(
    private val viewBinding: VipHomeCardLayoutBinding
) : HomeVipCardViewStyleDrawer(viewBinding) {

    override fun drawCardBackground() {
        // Replaces the root background on every call, so a later drawer overwrites this one rather
        // than layering on it; corners are 12dp and the outline is 1dp.
        viewBinding.root.background = shapeDrawable {
            cornerRadius = dp2px(12f)
            setStroke(
                dp2px(1),
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFFFF)
            )
            // Three gradient stops in order from start to end; moving a resource changes which end
            // of the card it sits on.
            colors = intArrayOf(
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFEBA1),
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_F2D26A),
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FACE3E)
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }
    }

    override fun drawCardTitleViewStyle() {
        viewBinding.tvVipCardTitle.textColor =
            ContextCompat.getColor(viewBinding.root.context, R.color.common_color_572800)
    }

    override fun drawVipLogoViewStyle() {
        viewBinding.ivVipLevelBigLogo.setImageResource(R.drawable.vip_ic_level_gold)
    }

    /**
     * ivMore takes a text color while ivArrow is tinted with a color filter; both use the title's
     * resource so the link and arrow match it.
     */
    override fun drawViewInterestStyle() {
        viewBinding.ivMore.textColor =
            ContextCompat.getColor(viewBinding.root.context, R.color.common_color_572800)
        viewBinding.ivArrow.setColorFilter(
            ContextCompat.getColor(viewBinding.root.context, R.color.common_color_572800)
        )
    }

    override fun drawProgressStyle() {
        // The block receives the progress view. Besides the three label colors, it swaps in the
        // gold progress drawable.
        viewBinding.progressBarUiVip.configProgressBarView {
            it.endTextView.textColor =
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_6B3200)
            it.bottomStartTextView.textColor =
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_6B3200)
            it.bottomEndTextView.textColor =
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_6B3200)
            it.progressBar.progressDrawable =
                ContextCompat.getDrawable(viewBinding.root.context, R.drawable.vip_home_gold_progress_bar_drawable)
        }
    }

    /**
     * The false branch uses the same resource that drawProgressStyle gives endTextView, so the
     * label returns to its resting color whenever the callback reports the bar as not full.
     */
    override fun drawVipProgressEndStyle(isEnd: Boolean) {
        if (isEnd) {
            viewBinding.progressBarUiVip.endTextView.textColor =
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFFFF)
        } else {
            viewBinding.progressBarUiVip.endTextView.textColor =
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_6B3200)
        }
    }
}
