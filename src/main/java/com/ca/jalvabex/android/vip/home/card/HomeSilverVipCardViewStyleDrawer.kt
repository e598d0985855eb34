/*
 * Gives the VIP home card its silver-tier look, using the same hooks and views as the gold drawer
 * but with silver resources. HomeVipCardLayout picks it only when the grade equals the silver
 * level and calls drawStyle on it. It later calls drawVipProgressEndStyle from the progress
 * callback. Colors are resolved from the binding root's context on each call.
 */
package com.ca.jalvabex.android.vip.home.card

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipHomeCardLayoutBinding
import ca.jalvabex.common.ktx.shapeDrawable
import org.jetbrains.anko.textColor

internal class HomeSilverVipCardViewStyleDrawer(
    private val viewBinding: VipHomeCardLayoutBinding
) : HomeVipCardViewStyleDrawer(viewBinding) {

    override fun drawCardBackground() {
        // Overwrites any earlier background on the root; corners are 12dp with a 1dp outline,
        // matching the gold card's shape.
        viewBinding.root.background = shapeDrawable {
            cornerRadius = dp2px(12f)
            setStroke(
                dp2px(1),
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFFFF)
            )
            // The first and last stops share one resource with D8DFE6 between them, so the
            // gradient is mirrored and reads the same from either end.
            colors = intArrayOf(
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_F0F9FF),
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_D8DFE6),
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_F0F9FF)
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }
    }

    override fun drawCardTitleViewStyle() {
        // Unlike the gold drawer, one resource, common_color_28465C, colors the title, link, arrow
        // and every progress label.
        viewBinding.tvVipCardTitle.textColor =
            ContextCompat.getColor(viewBinding.root.context, R.color.common_color_28465C)
    }

    override fun drawVipLogoViewStyle() {
        viewBinding.ivVipLevelBigLogo.setImageResource(R.drawable.vip_ic_level_silver)
    }

    override fun drawViewInterestStyle() {
        viewBinding.ivMore.textColor =
            ContextCompat.getColor(viewBinding.root.context, R.color.common_color_28465C)
        viewBinding.ivArrow.setColorFilter(
            ContextCompat.getColor(viewBinding.root.context, R.color.common_color_28465C)
        )
    }

    override fun drawProgressStyle() {
        // The block receives the progress view. Besides the label colors, it swaps in the silver
        // progress drawable.
        viewBinding.progressBarUiVip.configProgressBarView {
            it.endTextView.textColor =
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_28465C)
            it.bottomStartTextView.textColor =
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_28465C)
            it.bottomEndTextView.textColor =
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_28465C)
            it.progressBar.progressDrawable =
                ContextCompat.getDrawable(viewBinding.root.context, R.drawable.vip_home_silver_progress_bar_drawable)
        }
    }

    /**
     * isEnd comes from the progress callback's full flag. Only the full state switches endTextView
     * to the common_color_FFFFFF resource; otherwise it returns to the shared label color.
     */
    override fun drawVipProgressEndStyle(isEnd: Boolean) {
        if (isEnd) {
            viewBinding.progressBarUiVip.endTextView.textColor =
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFFFF)
        } else {
            viewBinding.progressBarUiVip.endTextView.textColor =
                ContextCompat.getColor(viewBinding.root.context, R.color.common_color_28465C)
        }
    }
}
