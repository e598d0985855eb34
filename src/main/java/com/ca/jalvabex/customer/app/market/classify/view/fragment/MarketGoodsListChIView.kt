package com.ca.jalvabex.customer.app.market.classify.view.fragment

import com.ca.jalvabex.model.restaurant.market.MarketRestCategoriesBean

/**
 * The Chinese market goods list, which loads its own category list before the goods.
 */
interface MarketGoodsListChIView : MarketGoodsListIView {

    fun updateCategoryView(categoryBean: MarketRestCategoriesBean)

    /**
     * The page was opened from "just watched" goods
     */
    fun updateIsJustWatchedState()

    fun changeToPackUpState()

    /**
     * No category could be loaded
     */
    fun showEmptyView()
}
