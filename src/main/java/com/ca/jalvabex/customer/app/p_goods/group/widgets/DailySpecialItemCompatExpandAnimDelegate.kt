/*
 * Drives the expand look of a compat daily-special card, the reverse of the collapse delegate. As
 * progress rises, the top background, corner and left info fade out, the goods layout shrinks and
 * shifts, the mask and both titles fade in, and the price fades out. jumpToStartState restores the
 * progress-0 look and is the only place this class sets the goods layout pivot.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.customer.databinding.DailySpecialCardItemCompatLayoutBinding

class DailySpecialItemCompatExpandAnimDelegate(viewBinding: DailySpecialCardItemCompatLayoutBinding)
    : DailySpecialItemCompatAnimDelegate(viewBinding) {

    override fun setProgress(progress: Float) {
        transitionActivityInfoLayout(progress)
        transitionGoodsImage(progress)
        transitionGoodsOverlapImage(progress)
        transitionDailySpecialTitleView(progress)
        transitionGoodsPriceLayout(progress)
        transitionDailySpecialThirdTitle(progress)
    }

    private fun transitionActivityInfoLayout(progress: Float) {
        // These views are gone by one third of the way: progress 0.2 gives 0.4, and from progress
        // 1/3 on the value is clamped to 0.
        val progressValue = (1f - progress * 3f).coerceAtLeast(0f)
        viewBinding.viewItemTopBg.alpha = progressValue
        viewBinding.ivDailySpecialCorner.alpha = progressValue
        viewBinding.llLeftInfo.alpha = progressValue
    }

    private fun transitionGoodsImage(progress: Float) {
        viewBinding.clGoodsLayout.apply {
            // Scale shrinks from 1 to 43/56 (about 0.77) at progress 1, around the pivot set in
            // resetGoodsLayoutState.
            val scaleValue = 1f - 13f / 56f * progress
            scaleX = scaleValue
            scaleY = scaleValue
            // The offsets end at dp2px(1f) down and dp2px(2f) right, the same offsets the compat
            // collapse delegate starts from.
            translationY = dp2px(1f * progress).toFloat()

            translationX = dp2px(2f * progress).toFloat()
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

    /**
     * Sets identity scale and zero offsets, the same as transitionGoodsImage(0f), and also sets
     * the pivot.
     */
    private fun resetGoodsLayoutState() {
        viewBinding.clGoodsLayout.apply {
            scaleX = 1f
            scaleY = 1f
            translationY = 0f
            translationX = 0f
            pivotX = imageSize.toFloat()
            pivotY = imageSize.toFloat()
        }
    }

    override fun getImageSize(): Int {
        return dp2px(69)
    }

}
