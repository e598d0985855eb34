package com.ca.jalvabex.customer.app.market.classify.presenter

import android.content.Context
import android.view.View

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.market.classify.module.MarketClassifyPageModel
import com.ca.jalvabex.customer.app.market.classify.view.fragment.MarketClassifyIView

/**
 * Presenter of the market classify page: loads the restaurant's categories and builds the blank
 * page shown when none can be loaded.
 */
interface MarketClassifyIPresenter : IPresenter<MarketClassifyIView> {

    /**
     * 分类加载失败或为空时展示的空白页
     */
    fun getEmptyView(context: Context): View

    /**
     * 请求门店的全部分类
     */
    fun requestMarketCategoryList(pageModule: MarketClassifyPageModel?)
}
