/*
 * Drives the expand look of the non-compat daily-special card from one progress value, using
 * DailySpecialCardItemLayoutBinding. The top background, corner and left info fade out within the
 * first third, the goods layout shrinks and moves, the mask and both titles fade in, and the price
 * fades out. jumpToStartState restores the progress-0 look and is the only place this class sets
 * the goods layout pivot.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.customer.databinding.DailySpecialCardItemLayoutBinding

class DailySpecialItemExpandAnimDelegate(viewBinding: DailySpecialCardItemLayoutBinding)
    : DailySpecialItemAnimDelegate(viewBinding) {

    override fun setProgress(progress: Float) {
        transitionActivityInfoLayout(progress)
        transitionGoodsImage(progress)
        transitionGoodsOverlapImage(progress)
        transitionDailySpecialTitleView(progress)
        transitionGoodsPriceLayout(progress)
        transitionDailySpecialThirdTitle(progress)
    }

    private fun transitionActivityInfoLayout(progress: Float) {
        val progressValue = (1f - progress * 3f).coerceAtLeast(0f)
        viewBinding.viewItemTopBg.alpha = progressValue
        viewBinding.ivDailySpecialCorner.alpha = progressValue
        viewBinding.llLeftInfo.alpha = progressValue
    }

    private fun transitionGoodsImage(progress: Float) {
        viewBinding.clGoodsLayout.apply {
            // Scale runs from 1 at progress 0 down to imageScale at progress 1; with an imageScale
            // of 0.8, progress 0.5 gives 0.9.
            scaleX = 1f -  (1f -  imageScale) * progress
            scaleY = 1f -  (1f -  imageScale) * progress
            // Both offsets keep a base value: Y goes from dp2px(10f) at progress 0 to dp2px(6f) at
            // progress 1, and X goes from dp2px(-10f) to dp2px(-16f), so the layout never sits at
            // zero offset.
            translationY = dp2px(6f + 4f * (1f - progress)).toFloat()
            translationX = dp2px(-(10f + 6f * progress)).toFloat()
        }
    }

    private fun transitionGoodsOverlapImage(progress: Float) {
        viewBinding.ivGoodsMask.alpha = progress
    }

    private fun transitionDailySpecialTitleView(progress: Float) {
        val progressValue =  progress
        viewBinding.tvDailySpecialTitle.alpha = progressValue
    }

    private fun transitionGoodsPriceLayout(progress: Float) {
        viewBinding.llGoodsPrice.alpha = 1f - progress
    }

    private fun transitionDailySpecialThirdTitle(progress: Float) {
        val progressValue =  progress
        viewBinding.tvDailySpecialThirdTitle.alpha = progressValue
    }

    override fun jumpToStartState() {
        transitionActivityInfoLayout(0f)
        resetGoodsLayoutState()
        transitionGoodsOverlapImage(0f)
        transitionDailySpecialTitleView(0f)
        transitionGoodsPriceLayout(0f)
        transitionDailySpecialThirdTitle(0f)
    }

    private fun resetGoodsLayoutState() {
        viewBinding.clGoodsLayout.apply {
            scaleX = 1f
            scaleY = 1f
            // Uses the same offsets as transitionGoodsImage(0f), so the first small setProgress
            // step does not jump.
            translationY = dp2px(10f).toFloat()
            translationX = dp2px(-10f).toFloat()
            pivotX = imageSize.toFloat()
            pivotY = imageSize.toFloat()
        }
    }

    override fun getImageSize(): Int {
        return dp2px(84)
    }

}
