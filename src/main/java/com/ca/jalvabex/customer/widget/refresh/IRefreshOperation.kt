package com.ca.jalvabex.customer.widget.refresh

/**
 * The side of a paged list that loads the data (usually the presenter). RefreshHelper drives the
 * page number through getPageNum/setPageNum and asks for the first page with refresh and for the
 * next one with loadMore.
 */
interface IRefreshOperation {

    /**
     * The number of the first page; pages count up from it.
     */
    fun getDefaultPageNum(): Int {
        return 1
    }

    fun getPageNum(): Int

    fun setPageNum(value: Int)

    /**
     * Loads the first page again (pull to refresh).
     */
    fun refresh()

    /**
     * Loads the page getPageNum names.
     */
    fun loadMore()
}
