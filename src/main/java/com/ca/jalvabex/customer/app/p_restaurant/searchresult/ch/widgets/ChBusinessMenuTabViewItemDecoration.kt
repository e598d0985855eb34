package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px

/**
 * Spacing of the Chinese search result's business tabs: a start margin before the first tab and
 * a fixed gap after every tab.
 */
class ChBusinessMenuTabViewItemDecoration : RecyclerView.ItemDecoration() {

    private val edgeMargin = dp2px(12)
    private val itemSpace = dp2px(8)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        outRect.left = if (position == 0) edgeMargin else 0
        outRect.right = if (position == state.itemCount - 1) edgeMargin else itemSpace
    }
}
