/*
 * Contract for a search-suggestion list: it exposes the RecyclerView adapter to attach, replaces
 * the shown entries, and registers a callback given the tapped entry.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchAssociativeData

interface SearchAssociationAdapter {
    val recyclerViewAdapter: RecyclerView.Adapter<*>
    fun setNewData(data: List<SearchAssociativeData>)
    fun setSearchAssociationItemClick(block: (searchAssociativeData: SearchAssociativeData) -> Unit)
}
