package com.ca.jalvabex.customer.app.market.classify.view.fragment

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoriesBean
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem

/**
 * The market classify page, which loads the restaurant's categories and then shows the goods of the
 * first (or the chosen) one.
 */
interface MarketClassifyIView : IView {

    fun updateCategoryView(categoryBean: MarketRestCategoriesBean)

    /**
     * Shows the goods list of the selected category of [categoryBeanList].
     */
    fun showFirstGoodsListFragment(categoryBeanList: MutableList<MarketRestCategoryItem>)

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
