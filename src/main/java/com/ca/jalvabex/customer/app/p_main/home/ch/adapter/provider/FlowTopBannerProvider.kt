package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag

/**
 * 双列流 - 顶部广告位. Bound like the middle ad banner, under its own view type.
 */
class FlowTopBannerProvider : FlowMiddleBannerProvider() {

    override fun viewType(): Int {
        return HomeFlowViewTag.TOP_BANNER.code
    }
}
