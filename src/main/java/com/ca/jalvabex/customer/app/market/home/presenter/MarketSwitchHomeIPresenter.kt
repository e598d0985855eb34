/*
 * Declares what the switchable market home page's presenter offers its MarketSwitchHomeIView:
 * waterfall and landing lists with load-more, horizontal goods slots, the category menu, selected
 * category goods, best sellers, and adding goods to the cart. None of the loaders take arguments.
 * Unlike the landing presenter, the context for adding is nullable and there is no reduce method.
 */
package com.ca.jalvabex.customer.app.market.home.presenter

import android.content.Context

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.market.home.view.fragment.MarketSwitchHomeIView
import com.ca.jalvabex.customer.app.market.home.view.fragment.MarketSwitchHomeModule
import com.ca.jalvabex.model.good.GoodsDetailsBean

interface MarketSwitchHomeIPresenter : IPresenter<MarketSwitchHomeIView> {
    /**
     * 获取home page page数据
     */
    fun getRestWaterfallList()

    /**
     * 获取home page 落地页数据
     */
    fun getRestLandingList()

    /**
     * 加载更多WaterfallList
     */
    fun loadMoreRestWaterfallList()

    /**
     * 查询page 横向商品坑位
     */
    fun getRestHorizontalGoodsInfo()

    /**
     * 获取商店分类菜单
     */
    fun getRestCategoryList()

    /**
     * 获取精选分类详情
     */
    fun queryMarketCategoryGoodsList()

    /**
     * 获取金牌推荐
     */
    fun queryMarketBestSellersGoodsList()

    /**
     * 添加商品至购物车
     */
    fun addGoodsToCart(
        context: Context?,
        generalKey: String?,
        pageModel: MarketSwitchHomeModule?,
        data: GoodsDetailsBean,
        addShoCartSuccessBlock: (() -> Unit)?
    )

}
