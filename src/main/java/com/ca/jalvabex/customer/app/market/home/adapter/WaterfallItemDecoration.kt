package com.ca.jalvabex.customer.app.market.home.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import ca.jalvabex.android.common.dp2px

/**
 * Gaps of the market home's two-column waterfall: an outer margin at both list edges, a gap
 * between the columns and below every item. Full-span rows (header, banners laid full width) get
 * no side gaps.
 */
class WaterfallItemDecoration(
    private val edgeSpace: Int = 12.dp2px(),
    private val columnSpace: Int = 8.dp2px(),
    private val bottomSpace: Int = 8.dp2px()
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (params.isFullSpan) return
        if (params.spanIndex % 2 == 0) {
            outRect.left = edgeSpace
            outRect.right = columnSpace / 2
        } else {
            outRect.left = columnSpace / 2
            outRect.right = edgeSpace
        }
        outRect.bottom = bottomSpace
    }
}
