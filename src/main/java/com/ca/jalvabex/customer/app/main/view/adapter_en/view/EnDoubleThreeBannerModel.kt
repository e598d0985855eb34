package com.ca.jalvabex.customer.app.main.view.adapter_en.view

import com.ca.jalvabex.model.common.BannerItemBean

/**
 * 英文首页信息流：头部广告位5。The first two banners are the tall pair, the next three the short
 * row; [EnDoubleThreeBannerView] needs at least five.
 */
data class EnDoubleThreeBannerModel(
    val bannerList: List<BannerItemBean>
)
