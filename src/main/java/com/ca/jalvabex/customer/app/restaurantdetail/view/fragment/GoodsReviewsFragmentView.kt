package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean

/**
 * Contract for the goods reviews fragment. Update replaces the shown reviews and append adds a
 * further page.
 */
interface GoodsReviewsFragmentView : IView {

    /**
     * 更新商品评价数据
     * @param list 商品评价列表
     */
    fun updateGoodsReviews(list: List<RestaurantEvaluateBean.ReviewInfoVosDTO>)

    /**
     * 追加商品评价数据
     * @param list 商品评价列表
     */
    fun appendGoodsReviews(list: List<RestaurantEvaluateBean.ReviewInfoVosDTO>)

    /**
     * 结束加载
     */
    fun loadMoreComplete()

    /**
     * 显示服务端错误，加载失败
     */
    fun showServerErrorView()

    /**
     * 显示空布局
     */
    fun showEmptyView()

    /**
     * 是否加载到底部
     */
    fun loadMoreEnd(isEnd: Boolean)
}
