package com.ca.jalvabex.android.restaurant.maxshoppingcart.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.chad.library.adapter4.util.asStaggeredGridFullSpan

/**
 * 购物车为空时的占位: a single full-width row holding [placeholderView], placed before the cart section.
 */
class MaxShoppingCartEmptyViewAdapter(private val placeholderView: View) :
    BaseSingleItemAdapter<Any, MaxShoppingCartEmptyViewAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        // The one placeholder view is reused; a holder created again must take it from the
        // parent it was left in.
        (placeholderView.parent as? ViewGroup)?.removeView(placeholderView)
        return ViewHolder(placeholderView).apply { asStaggeredGridFullSpan() }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Any?) = Unit
}
