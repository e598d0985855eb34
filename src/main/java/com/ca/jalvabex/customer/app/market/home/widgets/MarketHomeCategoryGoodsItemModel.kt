package com.ca.jalvabex.customer.app.market.home.widgets

import com.ca.jalvabex.customer.app.market.home.model.MarketCategoryGoodsBean

/**
 * One category row of the market home: the category with its goods, and the row's index in the
 * list of categories.
 */
data class MarketHomeCategoryGoodsItemModel(
    val categoryData: MarketCategoryGoodsBean,
    val position: Int
)
