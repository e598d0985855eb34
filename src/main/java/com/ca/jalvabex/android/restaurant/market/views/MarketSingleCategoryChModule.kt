package com.ca.jalvabex.android.restaurant.market.views

import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem

/**
 * The sub-category bar of one market category: the category id and its sub-categories (the bar
 * is hidden with fewer than two).
 */
data class MarketSingleCategoryChModule(
    val categoryId: String?,
    val subCategoryList: List<SubMarketRestCategoryItem>?
)
