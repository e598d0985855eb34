package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px

/**
 * Gap between the goods of the restaurant detail's horizontal recommended goods row: every item
 * but the first is pushed 8dp from the one before it, no gap at either end, following the layout
 * direction. The tree gives no size for this gap; 8dp is chosen, as for the add-on order goods
 * row (AdditionalOrderGoodsItemDecoration).
 */
class RecommendGoodsItemDecoration private constructor() : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == 0) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val space = dp2px(8)
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(0, 0, space, 0)
        } else {
            outRect.set(space, 0, 0, 0)
        }
    }

    companion object {
        /** A new decoration for each list, so one list's decoration is never added to another. */
        @JvmStatic
        fun get(): RecommendGoodsItemDecoration = RecommendGoodsItemDecoration()
    }
}
