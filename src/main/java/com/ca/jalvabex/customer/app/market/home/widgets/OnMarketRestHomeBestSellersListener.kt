package com.ca.jalvabex.customer.app.market.home.widgets

import android.view.View

import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * Host callbacks for best-seller clicks. Unlike the category listener, onMoreLoad receives only a
 * style type string, not the category data.
 */
interface OnMarketRestHomeBestSellersListener {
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
     * 点击More按钮
     */
    fun onMoreLoad(styleType: String?)
}
