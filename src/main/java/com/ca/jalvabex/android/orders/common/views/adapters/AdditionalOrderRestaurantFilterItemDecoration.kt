package com.ca.jalvabex.android.orders.common.views.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gap of [space] px between the filter chips of the add-on order restaurant row (a horizontal
 * list): every chip but the first is pushed [space] away from the one before it, so there is no
 * gap at either end. Follows the layout direction (RTL puts the gap on the right).
 */
class AdditionalOrderRestaurantFilterItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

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
