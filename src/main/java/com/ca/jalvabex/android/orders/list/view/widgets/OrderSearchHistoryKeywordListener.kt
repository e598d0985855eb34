package com.ca.jalvabex.android.orders.list.view.widgets

/**
 * Clicks in the order search history: a keyword, or the delete-all icon.
 */
interface OrderSearchHistoryKeywordListener {
    fun onClickItemTag(tag: String)

    fun onClickDeleteIcon()
}
