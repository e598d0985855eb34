package com.ca.jalvabex.customer.app.payresult_v2.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.updateLayoutParams
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.image.glide.config.ImageConfig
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
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderSuccessAdsVideoViewLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel
import com.ca.jalvabex.model.marketingads.PaySuccessBannerImageMode
import com.jalvabex.ca.video.ScaleType

/**
 * The video ad of the pay-success pop-up: the counterpart of OrderSuccessAdsBannerView for an ad
 * that carries a videoUrl. It is sized, tracked and clicked like the banner; photoLink is the
 * cover shown until the video plays. The video starts on its own, without sound. A click opens
 * skipLink through LinkSkipActivityManager, as the pop-up's other links do.
 */
class OrderSuccessAdsVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportFrameLayout<OrderSuccessAdsVideoViewLayoutBinding, MarketingAdsBannerModel>(
    context, attrs, defStyleAttr
) {

    companion object {

        /**
         * The banner's ratios and side margin (OrderSuccessAdsBannerView), so a video ad takes the
         * place a banner of the same imageMode would.
         */
        private const val BANNER_RADIO_SMALL = 0.1965812
        private const val BANNER_RADIO_LARGE = 0.47863248
        private const val BANNER_DEFAULT_PADDING = 24

    }

    private val screenWidth by lazy {
        context.getScreenWidthPx
    }

    override fun createViewBinding(): OrderSuccessAdsVideoViewLayoutBinding =
        OrderSuccessAdsVideoViewLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        viewBinding.videoAdsView.apply {
            setNormalScreenScaleType(ScaleType.FILL_PARENT)
            // The video view does not take the click, so a tap reaches this view and opens the ad.
            setNonClickableOnNormalScreen()
            setBottomProgressLayoutGone()
        }
        onNoDoubleClickListener {
            handleVideoClick()
        }
    }

    /**
     * Same handling as a banner click: the click is reported, then DCM ads go through
     * DcmAdsTracker and the others open skipLink.
     */
    private fun handleVideoClick() {
        viewData?.let {
            MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
                it.popularizePlanId,
                it.popularizePlanType,
                it.materialId,
                it.bannerType,
                PopularizeEventType.POPULARIZE_PLAN_CLICK
            )
            if (MarketingAdsChannel.DCM.desc.equals(it.channel, ignoreCase = true)) {
                DcmAdsTracker.doClickMarketingAdsBannerDcmAds(it.skipLink)
            } else {
                it.skipLink?.let { skipUrl ->
                    LinkSkipActivityManager.skipActivity(context, skipUrl)
                }
            }
        }
    }

    override fun initData(data: MarketingAdsBannerModel?) {
        // A null model or a blank videoUrl hides the view and skips the exposure report.
        val videoUrl = data?.videoUrl?.takeIf { it.isNotBlank() }
        if (data == null || videoUrl == null) {
            gone()
            return
        }
        visible()
        val videoView = viewBinding.videoAdsView
        // The same size as the banner of the same imageMode.
        videoView.updateLayoutParams {
            val bannerRadio = if (data.imageMode == PaySuccessBannerImageMode.SMALL.mode)
                BANNER_RADIO_SMALL else BANNER_RADIO_LARGE
            width = screenWidth - dp2px(BANNER_DEFAULT_PADDING)
            height = (width * bannerRadio).toInt()
        }
        videoView.setVideoUrl(videoUrl, true, true)
        ImageConfig.with(videoView.context)
            .error(R.drawable.ui_icon_placeholder)
            .placeHolder(R.drawable.ui_icon_placeholder)
            .thumbnail(data.photoLink)
            .into(videoView.getThumbnailImageView())
        videoView.startVideo()
        handleVideoExposure(data)
    }

    /**
     * Reports the exposure, as the banner does.
     */
    private fun handleVideoExposure(data: MarketingAdsBannerModel) {
        MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
            data.popularizePlanId,
            data.popularizePlanType,
            data.materialId,
            data.bannerType,
            PopularizeEventType.POPULARIZE_PLAN_LOADING
        )
        DcmAdsTracker.reportMarketingAdsBanner(
            mutableListOf(
                data
            )
        )
    }

}
