package com.ca.jalvabex.customer.app.p_main.home.common.utils

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getScreenWidthPx
import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.customer.base.FTApplication

/**
 * 信息流 Banner 相关逻辑类
 */
object InformationFlowBannerUtil {

    /**
     * 屏幕宽度
     */
    private val screenWidthPx by lazy {
        // Read once per process; every width and height below is fixed from this first value.
        FTApplication.getApp().getScreenWidthPx
    }

    /**
     * 一般 Banner 宽度
     */
    val bannerWidth by lazy {
        // At 1080 px with dp2px(24) = 72, the width is 1008. The new height is 198 and the old one
        // 315.
        screenWidthPx - BANNER_PADDING
    }

    /**
     * 中号 Banner 宽度
     */
    val middleBannerWidth by lazy {
        (screenWidthPx - MIDDLE_BANNER_PADDING) / 2
    }

    /**
     * 小号 Banner 宽度
     */
    val smallBannerWidth by lazy {
        (screenWidthPx - SMALL_BANNER_PADDING) / 3
    }

    /**
     * 一般 Banner 高度
     */
    private val bannerHeight by lazy {
        (bannerWidth * BANNER_COEFFICIENT).toInt()
    }

    /**
     * 中号 Banner 高度
     */
    private val middleBannerHeight by lazy {
        (middleBannerWidth * MIDDLE_BANNER_COEFFICIENT).toInt()
    }

    /**
     * 小号 Banner 一般高度
     */
    private val smallBannerHeight by lazy {
        (smallBannerWidth * SMALL_BANNER_COEFFICIENT).toInt()
    }

    /**
     * 老版本一般 Banner 高度
     */
    private val oldBannerHeight by lazy {
        (bannerWidth * OLD_BANNER_COEFFICIENT).toInt()
    }

    /**
     * 老版本中号 Banner 高度
     */
    private val oldMiddleBannerHeight by lazy {
        (middleBannerWidth * OLD_MIDDLE_BANNER_COEFFICIENT).toInt()
    }

    /**
     * 老版本小号 Banner 高度
     */
    private val oldSmallBannerHeight by lazy {
        (smallBannerWidth * OLD_SMALL_BANNER_COEFFICIENT).toInt()
    }

    /**
     * 一般 Banner 的宽高占比
     */
    private const val BANNER_COEFFICIENT = 0.1965811966

    /**
     * Each coefficient is height divided by width, and heights are truncated by toInt.
     */
    private const val SMALL_BANNER_COEFFICIENT = 0.4054055

    private const val OLD_BANNER_COEFFICIENT = 0.3130434787

    private const val OLD_SMALL_BANNER_COEFFICIENT = 0.54545455

    /**
     * 中号 Banner 的占比
     */
    public const val MIDDLE_BANNER_COEFFICIENT = 0.40350878

    private const val OLD_MIDDLE_BANNER_COEFFICIENT = 0.64285715

    /**
     * 左右 padding
     */
    private val BANNER_PADDING by lazy {
        dp2px(24)
    }

    /**
     * 中号 Banner left ,right 分别 12,间隔 9
     */
    private val MIDDLE_BANNER_PADDING by lazy {
        // 33 dp = 12 + 12 + 9. At 1080 px and 3 px/dp: (1080 - 99) / 2 = 490 (integer division),
        // and the height is 197.
        dp2px(33)
    }

    /**
     * 小号 Banner left ,right 分别 12,间隔 9 * 2
     */
    private val SMALL_BANNER_PADDING by lazy {
        // At 3 px/dp: (1080 - 126) / 3 = 318, giving a new height of 128 and an old height of 173.
        dp2px(42)
    }

    /**
     * 一般 Banner 高度
     */
    fun getBannerHeight(isSmallStyle: Boolean): Int {
        // true selects the new ratios, false the old, taller ones.
        return if (isSmallStyle) bannerHeight else oldBannerHeight
    }

    /**
     * 中号 Banner 高度
     */
    fun getMiddleBannerHeight(isSmallStyle: Boolean): Int {
        return if (isSmallStyle) middleBannerHeight else oldMiddleBannerHeight
    }

    /**
     * 新样式中号 Banner 高度
     */
    fun getNewMiddleBannerHeight(): Int {
        // Ignores style and always uses the new ratio.
        return middleBannerHeight
    }

    /**
     * 小号 Banner 高度
     */
    fun getSmallBannerHeight(isSmallStyle: Boolean): Int {
        return if (isSmallStyle) smallBannerHeight else oldSmallBannerHeight
    }
    fun getNewSmallBannerHeight(): Int {
        return smallBannerHeight
    }


    /** ------------- 以下是 简化 Fan Deals 使用 -------------- */

    /**
     * 简化版 Fan Deals 横向占用的宽度（从屏幕宽度中扣除）
     */
    private val FAN_DEALS_SIMPLIFY_PADDING by lazy {

        // Chosen once on first access; a later change to isJumpCnHome does not update it. At 146
        // dp and 3 px/dp on 1080 px, each item is (1080 - 438) / 2 = 321 wide and 226 high.
        dp2px(
            if (ApplicationMemory.getInstance()
                    .isJumpCnHome()
            ) 152 else 146
        )
    }

    /**
     * 一个 Goods 展示的宽度
     */
    private val fanDealsSimplifyGoodsWidth by lazy {
        (screenWidthPx - FAN_DEALS_SIMPLIFY_PADDING) / 2
    }

    /** 简化版 Fan Deals 商品的高度与宽度比 */
    private const val FAN_DEALS_SIMPLIFY_GOODS_HEIGHT_COEFFICIENT = 0.7053571429

    /**
     * 简化版 Fan Deals 商品的高度
     */
    val fanDealsSimplifyGoodsHeight by lazy {
        (fanDealsSimplifyGoodsWidth * FAN_DEALS_SIMPLIFY_GOODS_HEIGHT_COEFFICIENT).toInt()
    }

}
