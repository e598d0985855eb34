/*
 * Lets the presenter take the list request from the list page and return the first page and each
 * further page through separate callbacks, so first-page and load-more results stay apart.
 */
package com.ca.jalvabex.customer.app.p_goods.group.view

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsGoodsListBean
import com.ca.jalvabex.customer.app.p_goods.group.usecase.LandingGroupGoodsRequest

/**
 * 团好饭落地页商品列表页：提供请求参数（分页 sessionId、筛选项），接收首页和加载更多的结果。
 * A failed request is reported as null.
 */
interface LandingFanDealsGoodsIView : IView {

    fun createRequestGoodsListParams(): LandingGroupGoodsRequest

    fun loadGoodsDataComplete(goodsResponse: LandingFanDealsGoodsListBean?)

    fun loadMoreGoodsDataComplete(goodsResponse: LandingFanDealsGoodsListBean?)
}
