/*
 * Declares the first-page and load-more requests for the landing goods list; each one reads its
 * parameters from the attached view.
 */
package com.ca.jalvabex.customer.app.p_goods.group.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.p_goods.group.view.LandingFanDealsGoodsIView

/**
 * 团好饭落地页商品列表：首页查询和加载更多，请求参数都取自 view。
 */
interface LandingFanDealsGoodsIPresenter : IPresenter<LandingFanDealsGoodsIView> {

    fun queryGoodsList()

    fun loadMoreGoodList()
}
