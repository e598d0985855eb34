package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.widgets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter

/**
 * One fixed row holding a ready-made view (the spell-check hint) put before the English search
 * result list.
 */
class EnRestaurantsSearchHeaderAdapter(private val view: View) :
    BaseSingleItemAdapter<View, EnRestaurantsSearchHeaderAdapter.HeaderViewHolder>(view) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): HeaderViewHolder {
        // A view has one parent, so it is taken out of any previous one first.
        (view.parent as? ViewGroup)?.removeView(view)
        return HeaderViewHolder(view)
    }

    /**
     * The row is the view itself; there is no data to bind.
     */
    override fun onBindViewHolder(holder: HeaderViewHolder, item: View?) = Unit

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
