/*
 * Callbacks a goods search result presenter uses to drive its screen: replacing or appending goods
 * lists per keyword, applying shopping cart state, loading and paging signals, saving history and
 * closing the screen.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.model.good.MiniShopCartBean

interface GoodsSearchResultV2FragmentView : IView {
    fun updateGoodsList(keywords: String?, data: List<GoodsListViewTypeBean>?)

    fun appendGoodsList(keywords: String?, data: List<GoodsListViewTypeBean>?)

    fun updateGoodsListWithShopCart(miniShopCartBean: MiniShopCartBean)

    fun dismissLoading()

    fun getRestaurantId(): String?

    fun onLoadComplete()

    fun onLoadMoreEnd(isEnable: Boolean)

    fun onRefreshFail()
    fun saveHistoryKeyword(keywords: String)

    fun finishActivity()
    fun showLoading()
}
