package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

/**
 * 英文首页信息流：顶部广告位。Its rows are built by the same converter as the middle ad banner
 * and differ only in view type, so it binds the same way.
 */
class EnFlowTopBannerItemProvider : EnAdsBannerItemProvider()
