/*
 * Shows a marketing banner image on the order success page, sized to the screen width, and reports
 * its exposure and clicks. Binding a model with a non-blank photo link makes the view visible,
 * sets the image height from one of two ratios, loads the image and immediately reports a loading
 * event. A tap reports a click event, then either hands the link to the DCM tracker or opens it
 * through the main feature provider. Without a usable photo link the whole view is hidden.
 */
package com.ca.jalvabex.android.orders.complete.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.updateLayoutParams
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderSuccessAdsBannerViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.getScreenWidthPx
import ca.jalvabex.common.ktx.gone
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.visible
import ca.jalvabex.common.ui.marketingads.dcmads.DcmAdsTracker
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsChannel
import ca.jalvabex.common.ui.marketingads.enums.PopularizeEventType
import ca.jalvabex.common.ui.marketingads.tracker.MarketingAdsBannerTracker
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel
import com.ca.jalvabex.model.marketingads.PaySuccessBannerImageMode
import com.ca.jalvabex.spi.ServiceRegistry

/**
 * @Description 订单成功页面/广告信息位
 */

class OrderSuccessAdsBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportFrameLayout<OrderSuccessAdsBannerViewLayoutBinding, MarketingAdsBannerModel>(
    context, attrs, defStyleAttr
) {

    /**
     * Both ratios are height divided by width; the padding is in dp and is converted before use.
     */
    companion object {

        /**
         * 约1:5.09的banner比例
         */
        const val BANNER_RADIO_SMALL = 0.1965812

        /**
         * 1:2.09的banner比例
         */
        const val BANNER_RADIO_LARGE = 0.47863248

        /**
         * banner左右的边距
         */
        const val BANNER_DEFAULT_PADDING = 24

    }

    /**
     * The screen width is read once on first use and reused by every later bind.
     */
    private val screenWidth by lazy {
        context.getScreenWidthPx
    }

    override fun createViewBinding(): OrderSuccessAdsBannerViewLayoutBinding =
        OrderSuccessAdsBannerViewLayoutBinding.inflate(context.getInflater(), this)

    /**
     * The listener covers the whole banner, so a tap anywhere on it counts as a banner click.
     */
    override fun initViews() {
        onNoDoubleClickListener {
            handleBannerClick()
        }
    }

    /**
     * 点击处理
     */
    private fun handleBannerClick() {
        // With no bound model a tap does nothing, not even tracking.
        viewData?.let {
            // The click event is reported before any navigation, whatever the channel.
            MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
                it.popularizePlanId,
                it.popularizePlanType,
                it.materialId,
                it.bannerType,
                PopularizeEventType.POPULARIZE_PLAN_CLICK
            )
            // dcm广告由DcmAdsTracker处理点击
            if (MarketingAdsChannel.DCM.desc.equals(it.channel, ignoreCase = true)) {
                // The channel check ignores case, so "dcm" and "DCM" both take this path.
                DcmAdsTracker.doClickMarketingAdsBannerDcmAds(it.skipLink)
            } else {
                // A null skipLink, or no registered FeatureMainProvider, leaves the tap tracked
                // but with no navigation.
                it.skipLink?.let { skipUrl ->
                    ServiceRegistry.findService<FeatureMainProvider>()?.startLinkSkip(
                        context, skipUrl
                    )
                }
            }
        }
    }

    override fun initData(data: MarketingAdsBannerModel?) {
        // A null model and a model whose photoLink is null, empty or blank both fall through to
        // the hidden branch.
        data.takeIf {
            it?.photoLink.isNotNullOrEmptyOrBlank()
        }?.let {
            visible()
            // 计算banner大小
            viewBinding.ivAdBanner.updateLayoutParams {
                // Example: if the width works out to 1008 px, SMALL mode gives 1008 × 0.1965812 ≈
                // 198 px high, any other mode gives 1008 × 0.47863248 ≈ 482 px, truncated by
                // toInt().
                val bannerRadio = if (it.imageMode == PaySuccessBannerImageMode.SMALL.mode)
                    BANNER_RADIO_SMALL else BANNER_RADIO_LARGE
                // The converted padding is taken off the screen width once, and the height below
                // is computed from this new width.
                width = screenWidth - dp2px(BANNER_DEFAULT_PADDING)
                height = (width * bannerRadio).toInt()
            }
            // The same placeholder is shown while loading and if loading fails.
            viewBinding.ivAdBanner.loadThumbnail(
                it.photoLink, placeholder = R.drawable.ui_icon_placeholder,
                error = R.drawable.ui_icon_placeholder
            )
            // Exposure is reported on each successful bind, so binding again reports it again.
            handleBannerView(it)
        } ?: run {
            gone()
        }
    }

    /**
     * 处理广告曝光
     */
    private fun handleBannerView(data: MarketingAdsBannerModel) {
        // The same tracker as the click path is used, with the loading event type.
        MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
            data.popularizePlanId,
            data.popularizePlanType,
            data.materialId,
            data.bannerType,
            PopularizeEventType.POPULARIZE_PLAN_LOADING
        )
        // The DCM tracker takes a list, so the single model is wrapped in one.
        DcmAdsTracker.reportMarketingAdsBanner(
            mutableListOf(
                data
            )
        )
    }

}
