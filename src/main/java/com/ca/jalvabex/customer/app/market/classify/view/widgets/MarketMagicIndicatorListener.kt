package com.ca.jalvabex.customer.app.market.classify.view.widgets

import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem

/**
 * Clicks on the market category tab bar (MarketMagicIndicatorView).
 */
interface MarketMagicIndicatorListener {
    /**
     * A category tab was tapped.
     */
    fun onClickCategoryItem(item: MarketRestCategoryItem?)

    /**
     * The "more" entry was tapped; currentCategoryId is the id of the tab shown now.
     */
    fun onMoreCategoryClick(categoryList: List<MarketRestCategoryItem?>?, currentCategoryId: String?)
}
