package com.ca.jalvabex.android.orders.common.views.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px

/**
 * Gap between the goods of one add-on order restaurant row (a horizontal list): every item but
 * the first is pushed 8dp from the one before it, no gap at either end, following the layout
 * direction as AdditionalOrderRestaurantFilterItemDecoration does. The tree gives no size for
 * this gap; 8dp is ours.
 */
class AdditionalOrderGoodsItemDecoration : RecyclerView.ItemDecoration() {

    private val space = 8.dp2px()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == 0) {
            outRect.set(0, 0, 0, 0)
            return
        }
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(0, 0, space, 0)
        } else {
            outRect.set(space, 0, 0, 0)
        }
    }
}
