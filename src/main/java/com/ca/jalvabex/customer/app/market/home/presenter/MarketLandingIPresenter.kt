/*
 * Declares what the market landing page's presenter offers its MarketLandingIView: loading landing
 * data and further pages, syncing the counts shown on goods with a MiniShopCartBean, and adding
 * goods to or reducing them in the cart. Adding takes an optional callback for success, while
 * reducing takes none.
 */
package com.ca.jalvabex.customer.app.market.home.presenter

import android.content.Context

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.market.home.view.MarketLandingIView
import com.ca.jalvabex.customer.app.market.home.view.MarketLandingPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

interface MarketLandingIPresenter : IPresenter<MarketLandingIView> {
    /**
     * 获取商超home 落地页数据
     */
    fun getLandingList()

    /**
     * 加载更多WaterfallList
     */
    fun loadMoreRestWaterfallList()

    /**
     * 更新购物车光球情况
     */
    fun updateAddCount(miniShopCartBean: MiniShopCartBean, goodsList: List<GoodsListViewTypeBean>?)

    /**
     * 添加商品至购物车
     */
    fun addGoodsToCart(
        context: Context,
        generalKey: String?,
        pageModel: MarketLandingPageModel?,
        data: GoodsDetailsBean,
        addShoCartSuccessBlock: (() -> Unit)?
    )

    /**
     *减少商品至购物车
     */
    fun reduceGoodsToShopCart(context: Context, pageModel: MarketLandingPageModel?, data: GoodsDetailsBean)

}
