/*
 * A middle home banner that reuses the top banner's loading and tracking flow and overrides only
 * its hooks. Clicks pass through the middle-banner DCM click check, click and view events report
 * "1" where the top banner reports "0", and impressions go to the flow-list middle-banner DCM
 * report.
 */
package ca.jalvabex.common.ui.marketingads

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.common.ui.marketingads.dcmads.DcmAdsTracker
import ca.jalvabex.common.ui.marketingads.tracker.MarketingAdsBannerGioTracker
import com.ca.jalvabex.model.common.BannerItemBean

open class MarketingHomeMiddleBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MarketingHomeTopBannerView(
    context, attrs, defStyleAttr
) {

    override fun skipToLink(itemData: BannerItemBean) {
        // The link is opened only when the DCM click handler returns false; a null link is passed
        // as an empty string.
        if (!DcmAdsTracker.doClickDcmBannerAds(itemData)) {
            mSkipLinkBlock?.invoke(itemData.link.orEmpty())
        }
    }

    override fun reportHomeBannerClickEvent(itemData: BannerItemBean, position: Int) {
        MarketingAdsBannerGioTracker.reportHomeBannerClickEvent(
            "1",
            itemData.itemTracking?.optionKey ?: "",
            itemData.itemTracking?.optionValue ?: "",
            itemData.itemTracking?.optionTitle ?: "",
            position,
            1
        )
    }

    override fun reportHomeBannerViewEvent(triple: Triple<String, String, String>) {
        MarketingAdsBannerGioTracker.reportHomeBannerViewEvent(
            "1",
            triple.first, triple.second, triple.third, "",
            1
        )
    }

    override fun reportDcmAds(bannerList: List<BannerItemBean>) {
        DcmAdsTracker.reportFlowListMiddleBannerAds(bannerList)
    }
}
