package com.ca.jalvabex.customer.widget.refresh

import androidx.recyclerview.widget.RecyclerView

/**
 * The side of a paged list that shows the data (usually the page). It names the list and says
 * whether pull to refresh and loading more are on.
 *
 * @param T the type of the list's items
 */
interface IRefreshOption<T> {

    fun getRecycleViewLayout(): RecyclerView

    fun canRefresh(): Boolean {
        return true
    }

    fun canLoadMore(): Boolean {
        return true
    }
}
