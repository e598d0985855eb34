package com.ca.jalvabex.customer.app.market.classify.presenter

import com.ca.jalvabex.customer.app.market.classify.module.MarketGoodsListPageModel

interface MarketGoodsListChIPresenter : MarketGoodsListIPresenter {

    fun requestMarketCategoryList(pageModel: MarketGoodsListPageModel?)
}
