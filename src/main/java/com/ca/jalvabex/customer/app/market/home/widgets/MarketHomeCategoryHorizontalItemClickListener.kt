package com.ca.jalvabex.customer.app.market.home.widgets

import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem

/**
 * A tap on a category of the market home's horizontal category row.
 */
interface MarketHomeCategoryHorizontalItemClickListener {

    fun onItemClick(categoryItem: MarketRestCategoryItem)
}
