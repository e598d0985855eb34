package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean

/**
 * Callbacks the presenter drives for the folded reviews page.
 */
interface ChFoldedEvaluateView : IView {

    /**
     * The first page came back empty.
     */
    fun showEmptyView()

    /**
     * The first page failed to load.
     */
    fun showServerErrorView()

    /**
     * The first page, replacing the shown list.
     */
    fun updateGoodsReviews(list: List<RestaurantEvaluateViewTypeBean>)

    /**
     * A later page, appended to the shown list.
     */
    fun appendGoodsReviews(list: List<RestaurantEvaluateViewTypeBean>)

    /**
     * Ends the current load-more; canLoadMore tells whether another page may follow.
     */
    fun loadMoreEnd(canLoadMore: Boolean)
}
