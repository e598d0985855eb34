package com.ca.jalvabex.customer.app.market.home.widgets

import android.view.View

import com.ca.jalvabex.customer.app.market.home.model.MarketCategoryGoodsBean
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * Same add, attribute and item callbacks as the best-sellers listener. onMoreLoad receives the
 * whole category, so the handler knows which category to extend.
 */
interface OnMarketRestHomeCategoryGoodsListener {
    /**
     * 点击加购
     * @param view 点击View
     * @param data 点击Goods数据
     * @param position 点击位置
     */
    fun onAddGoods(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?)

    /**
     * 点击属性加购
     * @param data 点击Goods数据
     */
    fun onGoodsAttributesClicked(data: GoodsDetailsBean?, location: IntArray?)

    /**
     * 点击Item
     * @param data 点击Goods数据
     */
    fun onGoodsClicked(data: GoodsDetailsBean?)

    /**
     * 点击最下边的"加载更多"Item
     * @param categoryData 数据
     */
    fun onMoreLoad(categoryData: MarketCategoryGoodsBean?)
}
