package com.ca.jalvabex.android.restaurant.market.views;

import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem;

import java.util.List;

/**
 * Clicks in the market's sub-category bar: one sub-category (null when the tapped row is gone),
 * or the "more" entry with the bar's current sub-categories.
 * Java, so that the views may pass a null item while the market page overrides with non-null
 * parameters.
 */
public interface MarketSingleCategoryChListener {
    void onSubCategoryItemClick(SubMarketRestCategoryItem subCategoryItem);

    void onMoreCategoryClick(List<SubMarketRestCategoryItem> subCategoryList);
}
