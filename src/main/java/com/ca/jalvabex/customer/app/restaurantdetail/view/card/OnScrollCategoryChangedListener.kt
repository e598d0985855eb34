package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import androidx.recyclerview.widget.RecyclerView

/**
 * The goods list scrolled: the first visible row, the category it belongs to and the scroll
 * offset, so the category bar can follow.
 */
fun interface OnScrollCategoryChangedListener {
    fun onScroll(
        recyclerView: RecyclerView,
        firstViewAdapterPosition: Int,
        categoryName: String,
        firstViewOffset: Int
    )
}
