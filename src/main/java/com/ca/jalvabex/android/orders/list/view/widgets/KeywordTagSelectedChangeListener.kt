package com.ca.jalvabex.android.orders.list.view.widgets

import android.view.View
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import com.ca.jalvabex.model.order.search.OrderSearchHistoryKeywordModule

/**
 * Tap on a keyword of the order search history: the keyword at the tapped position of the bound
 * module's list goes to the history view's listener. A position outside the list (the list changed
 * meanwhile) is ignored.
 */
class KeywordTagSelectedChangeListener(
    private val data: OrderSearchHistoryKeywordModule?,
    private val historyView: OrderSearchHistoryKeywordView
) : MaterialTagFlowLayout.OnTagSelectedChangeListener {

    override fun onSelectedChanged(parent: MaterialTagFlowLayout?, view: View?, position: Int) {
        val keyword = data?.keywordsList?.getOrNull(position) ?: return
        historyView.onKeywordTagClicked(keyword)
    }
}
