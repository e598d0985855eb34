package com.ca.jalvabex.android.restaurant.search

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import ca.jalvabex.android.common.dp2px

/**
 * Spacing of the two-column recommendation waterfall: a 12dp page margin on the outer side of
 * each column, 8dp between the columns (4dp on each side) and 8dp under every card. Full-span
 * rows (titles, banners) get no side spacing; outside a staggered grid nothing is added.
 */
class RecommendDiversionWaterfallItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (params.isFullSpan) {
            return
        }
        val outer = 12.dp2px()
        val inner = 4.dp2px()
        if (params.spanIndex == 0) {
            outRect.left = outer
            outRect.right = inner
        } else {
            outRect.left = inner
            outRect.right = outer
        }
        outRect.bottom = 8.dp2px()
    }
}
