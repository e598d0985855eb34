/*
 * initData is the entry point: it trims the list, sets the row's own visibility and hands each
 * slot to bindBanner. bindBanner either clears a slot or loads its image, reports the impression
 * events and installs the click handler. isDcmBanner picks the route on both the impression path
 * and the click path. reportEvent sends the plan, material and banner ids with each event type.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.marketingads.dcmads.DcmAdsTracker
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsChannel
import ca.jalvabex.common.ui.marketingads.enums.PopularizeEventType
import ca.jalvabex.common.ui.marketingads.tracker.MarketingAdsBannerTracker
import com.ca.jalvabex.customer.databinding.MineOneRowTwoBannerViewBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel

/**
 * 我的页 一行两图广告位 (mine_one_row_two_banner_view): the first two marketing banners side by
 * side (ivAdsLeft, ivAdsRight). Without banners the row is hidden; with one, the right slot stays
 * empty. Each banner shown reports its loading and show events (and its DCM view links); a tap
 * reports the click and opens the banner's link (DCM banners through DcmAdsTracker).
 */
class MineOneRowTwoBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<MineOneRowTwoBannerViewBinding, List<MarketingAdsBannerModel>>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): MineOneRowTwoBannerViewBinding {
        return MineOneRowTwoBannerViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() = Unit

    override fun initData(data: List<MarketingAdsBannerModel>?) {
        // orEmpty turns a null list into an empty one, and take(2) drops every banner after the
        // second. Three banners bind the first two; with a single banner, getOrNull(1) is null.
        val banners = data.orEmpty().take(2)
        // GONE rather than INVISIBLE, so an empty row takes no space on the page.
        visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
        bindBanner(viewBinding.ivAdsLeft, banners.getOrNull(0))
        bindBanner(viewBinding.ivAdsRight, banners.getOrNull(1))
    }

    private fun bindBanner(imageView: GlideImageViewCompat, banner: MarketingAdsBannerModel?) {
        if (banner == null) {
            // INVISIBLE keeps the slot's space, so a lone left banner keeps its width and place.
            // The listener is cleared so that a slot rebound with fewer banners does not open the
            // old banner.
            imageView.visibility = View.INVISIBLE
            imageView.setOnClickListener(null)
            return
        }
        imageView.visibility = View.VISIBLE
        imageView.load(banner.photoLink)
        // Both events are sent on every bind, so binding the same list again reports them again.
        reportEvent(banner, PopularizeEventType.POPULARIZE_PLAN_LOADING)
        reportEvent(banner, PopularizeEventType.POPULARIZE_PLAN_SHOW)
        if (isDcmBanner(banner)) {
            // Only DCM banners with non-null reportLinks send the view report.
            banner.reportLinks?.let { DcmAdsTracker.doDcmViewReport(it) }
        }
        // The lambda captures this banner, so each bind replaces the listener with one for the
        // current banner.
        imageView.onNoDoubleClickListener {
            reportEvent(banner, PopularizeEventType.POPULARIZE_PLAN_CLICK)
            if (isDcmBanner(banner)) {
                // DCM banners hand skipLink to the tracker without the blank check. Other banners
                // open the link only if it is not null, empty or blank.
                DcmAdsTracker.doClickMarketingAdsBannerDcmAds(banner.skipLink)
            } else if (banner.skipLink.isNotNullOrEmptyOrBlank()) {
                LinkSkipActivityManager.skipActivity(context, banner.skipLink)
            }
        }
    }

    private fun isDcmBanner(banner: MarketingAdsBannerModel) =
        MarketingAdsChannel.DCM.desc.equals(banner.channel, true)

    private fun reportEvent(banner: MarketingAdsBannerModel, eventType: PopularizeEventType) {
        MarketingAdsBannerTracker.reportMartingAdsBannerTrackerEvent(
            banner.popularizePlanId,
            banner.popularizePlanType,
            banner.materialId,
            banner.bannerType,
            eventType
        )
    }
}
