/*
 * Pairs a possibly null banner list with its ad slot; both are fixed once constructed.
 */
package ca.jalvabex.common.ui.marketingads

import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType

/**
 * 广告 Banner 视图数据：广告列表及其所在的广告位
 */
class MarketingAdsBannerViewModel<T>(
    list: List<T>?,
    type: MarketingAdsViewType
) {
    val bannerList: List<T>? = list

    val viewType: MarketingAdsViewType = type
}
