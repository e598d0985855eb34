/*
 * Animates the collapse variant of the card from a single progress value. setProgress runs six
 * independent transitions, each a fixed formula of progress, so any value can be applied in any
 * order. jumpToStartState puts every view at its progress-0 values and also sets the goods
 * layout's pivot, which setProgress never changes.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.databinding.DailySpecialCardItemLayoutBinding

/**
 * 今日特价 Item二级卡片
 *
 */
class DailySpecialItemCollapseAnimDelegate(
    viewBinding: DailySpecialCardItemLayoutBinding
) : DailySpecialItemAnimDelegate(viewBinding) {

    override fun setProgress(progress: Float) {
        transitionActivityInfoLayout(progress)
        transitionGoodsImage(progress)
        transitionGoodsOverlapImage(progress)
        transitionDailySpecialTitleView(progress)
        transitionGoodsPriceLayout(progress)
        transitionDailySpecialThirdTitle(progress)
    }

    /**
     * 1. 上下左右文字信息显示：增加透明度
     */
    private fun transitionActivityInfoLayout(progress: Float) {
        // The views stay hidden until progress passes 0.7, then jump straight to alpha = progress.
        // For example, 0.7 gives 0, while 0.71 gives 0.71.
        val alpha = if (progress > 0.7f) {
            progress
        } else {
            0f
        }
        viewBinding.viewItemTopBg.alpha = alpha
        viewBinding.ivDailySpecialCorner.alpha = alpha
        viewBinding.llLeftInfo.alpha = alpha
    }

    /**
     * 2. 商品图切图成图形商品图片：缩小
     */
    private fun transitionGoodsImage(progress: Float) {
        viewBinding.clGoodsLayout.apply {
            // Scale runs linearly from imageScale at progress 0 to 1 at progress 1.
            scaleX = imageScale + (1f - imageScale) * progress
            scaleY = imageScale + (1f - imageScale) * progress
            // Offsets run from (-16dp, 6dp) at 0 to (-10dp, 10dp) at 1. For example, progress 0.5
            // gives (-13dp, 8dp).
            translationY = dp2px(6f + (10f - 6f) * progress)
            translationX = dp2px(-16f + (-10f - -16f) * progress)
        }
    }

    /**
     * 3. 商品图遮罩：逐渐变透明
     */
    private fun transitionGoodsOverlapImage(progress: Float) {
        // Fades twice as fast as progress and is clamped at 0. So 0.25 gives alpha 0.5, and the
        // mask is fully clear from 0.5 onward.
        viewBinding.ivGoodsMask.alpha = (1 - progress * 2).coerceAtLeast(0f)
    }

    /**
     * 4. 今日特价标题：整体变透明
     */
    private fun transitionDailySpecialTitleView(progress: Float) {
        // Mirrors the price area: the title fades out as the price fades in.
        viewBinding.tvDailySpecialTitle.alpha = 1 - progress
    }

    /**
     * 5. 商品价格区域：增加透明度
     */
    private fun transitionGoodsPriceLayout(progress: Float) {
        viewBinding.llGoodsPrice.alpha = progress
    }

    /**
     * 6. 第三行标题：反向更改透明度
     */
    private fun transitionDailySpecialThirdTitle(progress: Float) {
        viewBinding.tvDailySpecialThirdTitle.alpha = 1 - progress
    }

    /**
     *
     * 初始状态：上下左右需要隐藏
     */
    override fun jumpToStartState() {
        // Each call matches setProgress(0) except for the goods layout, which is reset by
        // resetGoodsLayoutState so that its pivot is set as well.
        transitionActivityInfoLayout(0f)
        resetGoodsLayoutState()
        transitionGoodsOverlapImage(0f)
        transitionDailySpecialTitleView(0f)
        transitionGoodsPriceLayout(0f)
        transitionDailySpecialThirdTitle(0f)
    }

    /**
     * 复位 goods 图的状态
     */
    private fun resetGoodsLayoutState() {
        // Scale and offsets equal the progress-0 values of transitionGoodsImage. The pivot is set
        // only here, so scaling during setProgress anchors at the point set by the last reset.
        viewBinding.clGoodsLayout.apply {
            scaleX = imageScale
            scaleY = imageScale
            translationY = dp2px(6f)
            translationX = dp2px(-16f)
            pivotX = imageSize
            pivotY = imageSize
        }
    }
}
