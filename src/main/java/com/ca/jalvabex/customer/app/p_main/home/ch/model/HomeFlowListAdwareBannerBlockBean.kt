package com.ca.jalvabex.customer.app.p_main.home.ch.model

import android.os.Parcelable

import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel

import kotlinx.parcelize.Parcelize

/**
 * 首页信息流广告位模块（顶部 / 中部广告位）：广告位 id 与它的广告 banner
 */
@Parcelize
data class HomeFlowListAdwareBannerBlockBean(
    val id: String? = null,
    val adwareBannerList: MutableList<MarketingAdsBannerModel>? = null
) : Parcelable {

    /**
     * 广告位 provider（FlowTopBannerProvider / FlowMiddleBannerProvider）读取的数据
     */
    fun toMarketingAdsBannerDataModel(): MarketingAdsBannerDataModel =
        MarketingAdsBannerDataModel(id, adwareBannerList)
}
