package com.ca.jalvabex.customer.app.restaurantdetail.view

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.model.restaurant.evaluate.EvaluateFilterBean

/**
 * 商品评价页：评价筛选项和对应的评价列表
 */
interface GoodsReviewsView : IView {

    /**
     * [list] is non-empty and one of its filters is already selected.
     */
    fun onUpdateReviewsFilter(list: List<EvaluateFilterBean>)

    fun showEmptyPage()

    /**
     * Shows the reviews of the filter [id].
     */
    fun attachReviewsFragment(id: String)
}
