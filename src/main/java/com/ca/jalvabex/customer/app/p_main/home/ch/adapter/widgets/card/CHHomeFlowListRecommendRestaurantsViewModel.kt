package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ShopBlockDataVoBean

/**
 * [RecommendRestaurantsView] 的数据：推荐商铺模块，以及“更多”点击埋点用的模块 business
 */
data class CHHomeFlowListRecommendRestaurantsViewModel(
    val blockData: ShopBlockDataVoBean?,
    val trackBusiness: String?
)
