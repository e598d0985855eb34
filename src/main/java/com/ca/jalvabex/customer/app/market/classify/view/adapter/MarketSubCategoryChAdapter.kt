package com.ca.jalvabex.customer.app.market.classify.view.adapter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.BaseGoodsCategoryListAdapter
import com.ca.jalvabex.model.restaurant.market.MarketRestCategoryItem

/**
 * Left-hand category list of the Chinese market classify page (MarketCategoryChView). The rows are
 * drawn by [BaseGoodsCategoryListAdapter], shared with the ordering page and school meals.
 */
class MarketSubCategoryChAdapter(data: MutableList<MarketRestCategoryItem>) :
    BaseGoodsCategoryListAdapter<MarketRestCategoryItem>(
        R.layout.market_sub_category_ch_item_layout,
        data,
        R.id.market_sub_category_name,
        R.id.market_sub_category_count
    ) {

    /**
     * The category of a row; rows always hold one, so callers get it without a null check.
     */
    override fun getItem(position: Int): MarketRestCategoryItem = data[position]

    override fun getCategoryName(item: MarketRestCategoryItem): String? = item.name

    override fun getBgDrawableType(item: MarketRestCategoryItem): String? = item.bgDrawableType

    override fun getPurchasedCount(item: MarketRestCategoryItem): Int = item.purchasedCount
}
