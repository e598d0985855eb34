/*
 * Callbacks the ranking list presenter drives: the title description, the goods rows, the mini
 * shop cart data, or the empty state.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.view

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper

/**
 * Contract for the goods ranking list screen.
 */
interface GoodsRankingListIView : IView {
    fun updateTitleView(desc: String?)

    fun updateGoodsListView(goodsListBean: List<GoodsListViewTypeBean>)

    fun updateMiniShopCart(data: MiniShopCartBeanWrapper?)

    fun showEmptyView()
}
