package com.ca.jalvabex.android.restaurant.market.views

import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem

/**
 * A tap on a sub-category in the "more categories" panel.
 */
interface MarketMoreSubCategoryChListener {
    fun onSubCategoryItemClick(subCategoryItem: SubMarketRestCategoryItem?)
}
