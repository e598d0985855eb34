package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import com.ca.jalvabex.customer.app.p_main.home.ch.model.DineInGroupBlockDataBean

/**
 * [DineInGroupItemView] 的数据：堂食团购模块，以及“更多”点击埋点用的模块 business
 */
data class DineInGroupItemViewModel(
    val dineInProductData: DineInGroupBlockDataBean?,
    val trackBusiness: String?
)
