package com.ca.jalvabex.android.restaurant.market.views;

import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem;

/**
 * A tap on a sub-category in the "more categories" panel (null when the tapped row is gone).
 * Java, so that the panel may pass null while the market page overrides with a non-null parameter.
 */
public interface MarketMoreSubCategoryChListener {
    void onSubCategoryItemClick(SubMarketRestCategoryItem subCategoryItem);
}
