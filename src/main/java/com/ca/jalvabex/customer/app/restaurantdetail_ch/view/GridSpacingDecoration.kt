package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of [spacing] px between the cells of a grid of [spanCount] columns. A cell that fills
 * the whole row (the activity banner) gets no side gaps, and the column of the others is read from
 * their span index, so a full-row item before them does not shift the columns.
 */
class GridSpacingDecoration(private val spanCount: Int, private val spacing: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val spanSize = params?.spanSize ?: 1
        val column = params?.spanIndex ?: (position % spanCount)
        val row = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup
            ?.getSpanGroupIndex(position, spanCount) ?: (position / spanCount)
        if (row > 0) {
            outRect.top = spacing
        }
        if (spanSize >= spanCount) return
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
    }
}
