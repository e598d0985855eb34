package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import com.ca.jalvabex.customer.app.p_main.home.ch.model.LocalLifeBlockDataBean

/**
 * [RecommendLocalLifePostView] 的数据：本地生活模块，以及“更多”点击埋点用的模块 business
 */
data class CHHomeFlowListRecommendLocalLifeViewModel(
    val blockData: LocalLifeBlockDataBean?,
    val trackBusiness: String?
)
