package com.ca.jalvabex.customer.app.p_goods.detail.entity

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean

/**
 * The goods ranking list as list rows, with the ranking's description for the title.
 */
data class GoodsRankingListModuleBean(
    val goodsList: List<GoodsListViewTypeBean?>?,
    val desc: String?
)
