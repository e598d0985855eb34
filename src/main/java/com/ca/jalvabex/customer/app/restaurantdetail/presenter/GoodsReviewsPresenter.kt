/*
 * A presenter contract bound to GoodsReviewsView through IPresenter, which adds one query for a
 * goods item's review filters.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsReviewsView

interface GoodsReviewsPresenter : IPresenter<GoodsReviewsView> {
    /**
     * 查询商品评价的筛选项，[filterId] 是要选中的筛选项
     */
    fun queryGoodsReviewsFilter(restaurantId: String?, goodsId: String?, filterId: String?)
}
