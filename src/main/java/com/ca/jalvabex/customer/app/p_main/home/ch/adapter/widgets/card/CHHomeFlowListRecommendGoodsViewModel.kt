package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import com.ca.jalvabex.customer.app.p_main.home.ch.model.DiscountProductBlockDataBean

/**
 * [RecommendGoodsView] 的数据：推荐商品模块，以及“更多”点击埋点用的模块 business
 */
data class CHHomeFlowListRecommendGoodsViewModel(
    val goodsBlockData: DiscountProductBlockDataBean?,
    val trackBusiness: String?
)
