/*
 * Gives each batch row a bottom offset based on its adapter position, and leaves the last row
 * flush.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px

/**
 * Spacing of the batch list: 1dp between rows, none after the last one.
 */
class BatchLotsItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position get no offset set.
        if (position == RecyclerView.NO_POSITION) return
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        // With 5 items, positions 0 to 3 get 1dp below them and position 4 gets none.
        outRect.bottom = if (position == lastPosition) 0 else dp2px(1)
    }
}
