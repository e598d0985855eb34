/*
 * Callbacks of the search results. The first page arrives with its keyword and later pages arrive
 * separately.
 */
package com.ca.jalvabex.customer.app.p_order.search.view

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.order.list.OrderListUIModel

/**
 * View callbacks of the order search results.
 */
interface OrderSearchResultIView : IView {
    /**
     * keyword is the one that was searched and may be null.
     */
    fun loadSearchResultListDataComplete(orderSearchResultList: MutableList<OrderListUIModel>, keyword: String?)

    fun loadMoreSearchResultListDataComplete(orderSearchResultList: MutableList<OrderListUIModel>)

    fun showEmptyView()

    fun showServiceErrorView()

    /**
     * hasNext tells whether another page remains.
     */
    fun loadMoreFinish(hasNext: Boolean)

    fun loadMoreFailed()

    fun showLoading()

    fun dismissLoading()
}
