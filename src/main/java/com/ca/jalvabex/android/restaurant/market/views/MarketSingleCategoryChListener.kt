package com.ca.jalvabex.android.restaurant.market.views

import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem

/**
 * Clicks in the market's sub-category bar: one sub-category (null when the tapped row is gone),
 * or the "more" entry with the bar's current sub-categories.
 */
interface MarketSingleCategoryChListener {
    fun onSubCategoryItemClick(subCategoryItem: SubMarketRestCategoryItem?)

    fun onMoreCategoryClick(subCategoryList: List<SubMarketRestCategoryItem>?)
}
