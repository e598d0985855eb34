package com.ca.jalvabex.android.restaurant.market.views

import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem

/**
 * Clicks in the market's sub-category bar: one sub-category, or the "more" entry.
 */
interface MarketSingleCategoryChListener {
    fun onSubCategoryItemClick(subCategoryItem: SubMarketRestCategoryItem)

    fun onMoreCategoryClick(subCategoryList: List<SubMarketRestCategoryItem>)
}
