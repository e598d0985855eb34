package com.ca.jalvabex.customer.app.market.classify.usecase

import com.ca.jalvabex.customer.app.market.classify.presenter.GoodsListLoadDataType
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean

/**
 * The goods loaded for one market sub-category: [categoryId] and [categoryName] name it, [type] is
 * how the load was triggered, [goodsList] the rows to show.
 */
data class MarketGoodsResultBean(
    val categoryId: String?,
    val categoryName: String?,
    val type: GoodsListLoadDataType,
    val goodsList: List<GoodsListViewTypeBean>?
)
