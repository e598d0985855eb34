/*
 * Drives the collapse look of a compat daily-special card from one progress value. setProgress
 * passes it to per-view helpers that set alpha, scale and offset on the shared viewBinding, and
 * jumpToStartState restores the progress-0 look. Call jumpToStartState first, since this class
 * sets the goods layout pivot only there.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.customer.databinding.DailySpecialCardItemCompatLayoutBinding

class DailySpecialItemCompatCollapseAnimDelegate(viewBinding: DailySpecialCardItemCompatLayoutBinding)
    : DailySpecialItemCompatAnimDelegate(viewBinding) {

    companion object {
        private const val RATIO_IMAGE_MOVE_RIGHT = 2
        private const val RATIO_IMAGE_MOVE_DOWN = 1
    }

    override fun setProgress(progress: Float) {
        transitionActivityInfoLayout(progress)
        transitionGoodsImage(progress)
        transitionGoodsOverlapImage(progress)
        transitionDailySpecialTitleView(progress)
        transitionGoodsPriceLayout(progress)
        transitionDailySpecialThirdTitle(progress)
    }

    private fun transitionActivityInfoLayout(progress: Float) {
        // This is a hard step, not a fade: up to and including 0.7 the alpha is 0, then it jumps
        // to the progress itself, so 0.8 gives 0.8.
        val progressValue = if (progress > 0.7f) progress else 0f
        viewBinding.viewItemTopBg.alpha = progressValue
        viewBinding.ivDailySpecialCorner.alpha = progressValue
        viewBinding.llLeftInfo.alpha = progressValue
    }

    private fun transitionGoodsImage(progress: Float) {
        viewBinding.clGoodsLayout.apply {
            // Scale runs linearly from imageScale at progress 0 to 1 at progress 1; with an
            // imageScale of 0.75, progress 0.5 gives 0.875.
            scaleX = imageScale + (1f - imageScale) * progress
            scaleY = imageScale + (1f - imageScale)  * progress
            // Both offsets shrink to zero by progress 1; at progress 0.5 they are dp2px(0.5f) down
            // and dp2px(1f) right.
            translationY = dp2px(RATIO_IMAGE_MOVE_DOWN*(1f - progress)).toFloat()
            translationX = dp2px(RATIO_IMAGE_MOVE_RIGHT*(1f - progress)).toFloat()
        }
    }

    private fun transitionGoodsOverlapImage(progress: Float) {
        // The mask fades out twice as fast and is clamped at 0: progress 0.25 gives 0.5, and from
        // 0.5 on it stays 0.
        viewBinding.ivGoodsMask.alpha = (1f - progress * 2f).coerceAtLeast(0f)
    }

    private fun transitionDailySpecialTitleView(progress: Float) {
        val progressValue =  1f - progress
        viewBinding.tvDailySpecialTitle.alpha = progressValue
    }

    private fun transitionGoodsPriceLayout(progress: Float) {
        viewBinding.llGoodsPrice.alpha = progress
    }

    private fun transitionDailySpecialThirdTitle(progress: Float) {
        val progressValue =  1f - progress
        viewBinding.tvDailySpecialThirdTitle.alpha = progressValue
    }

    override fun jumpToStartState() {
        transitionActivityInfoLayout(0f)
        // This runs instead of transitionGoodsImage(0f) because it also sets the pivot; its scale
        // and offsets match the progress-0 values.
        resetGoodsLayoutState()
        transitionGoodsOverlapImage(0f)
        transitionDailySpecialTitleView(0f)
        transitionGoodsPriceLayout(0f)
        transitionDailySpecialThirdTitle(0f)
    }

    private fun resetGoodsLayoutState() {
        viewBinding.clGoodsLayout.apply {
            scaleX = imageScale
            scaleY = imageScale
            translationY = dp2px(RATIO_IMAGE_MOVE_DOWN.toFloat()).toFloat()
            translationX = dp2px(RATIO_IMAGE_MOVE_RIGHT.toFloat()).toFloat()
            pivotX = imageSize.toFloat()
            pivotY = imageSize.toFloat()
        }
    }

    override fun getImageSize(): Int = dp2px(56)

}
