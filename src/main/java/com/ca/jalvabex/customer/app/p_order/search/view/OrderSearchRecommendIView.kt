package com.ca.jalvabex.customer.app.p_order.search.view

import android.content.Context
import ca.jalvabex.common.base.iml.IView

/**
 * View callbacks of the order search page before a search: the search history.
 */
interface OrderSearchRecommendIView : IView {
    fun updateHistoryKeyword(keywordsList: List<String>)

    fun deleteHistorySuccess()

    fun getMContext() : Context?
}
