package com.ca.jalvabex.customer.widget.refresh

import androidx.recyclerview.widget.RecyclerView

/**
 * What RefreshHelper needs of a refresh layout and the adapter of its list.
 *
 * @param T the type of the list's items
 */
interface IRefreshLayoutDelegate<T> {

    /**
     * Gives the list the adapter, unless it has one already.
     */
    fun bindRecyclerView(recyclerView: RecyclerView)

    fun setEnableRefresh(enable: Boolean)

    fun setEnableLoadMore(enable: Boolean)

    fun setOnRefreshListener(onRefresh: () -> Unit, onLoadMore: () -> Unit)

    /**
     * Shows data as the whole list (first page).
     */
    fun setNewData(data: List<T>?)

    /**
     * Appends data to the list (a later page).
     */
    fun addData(data: List<T>)

    fun finishRefresh()

    /**
     * @param success whether the page came back
     * @param noMoreData true when no page follows; the layout then stops asking for more
     */
    fun finishLoadMore(success: Boolean, noMoreData: Boolean)

    /**
     * Lets the layout ask for more again after it was told there is no more data.
     */
    fun resetNoMoreData()
}
