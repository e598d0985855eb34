package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px

/**
 * Spacing of the three-column review photo grid: 4dp between neighbouring photos in a row and
 * 4dp below every photo. The outer edges of the grid get no spacing.
 */
class PhotoGridItemDecoration(private val spanCount: Int = 3) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spacing = dp2px(4)
        val column = position % spanCount
        // Each photo gives up an equal share of the gaps, so all columns keep the same width.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        outRect.bottom = spacing
    }
}
