package com.ca.jalvabex.customer.app.p_order.search.presenter

import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.p_order.search.view.OrderSearchResultIView

/**
 * The order search page's result list: the first page for a keyword, then the following pages.
 */
interface OrderSearchResultIPresenter : IPresenter<OrderSearchResultIView> {

    fun requestOrderSearchResultList(keyword: String?)

    fun loadMoreOrderSearchResultList(keyword: String?)
}
