package com.ca.jalvabex.customer.app.p_order.search.presenter

import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.p_order.search.view.OrderSearchRecommendIView

/**
 * The order search page's keyword history, kept per country and language.
 */
interface OrderSearchRecommendIPresenter : IPresenter<OrderSearchRecommendIView> {

    fun queryHistoryDao()

    fun deleteHistoryDao()

    fun saveHistoryKeyword(keyword: String)
}
