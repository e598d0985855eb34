package com.ca.jalvabex.customer.app.restaurantssearch.view.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px

/**
 * Gap between the rows of the new dine-in search result list: 10dp under each row, as the other
 * dine-in result list's divider (common_divider_10dp); the last row gets none, so the list does not
 * end on a gap.
 */
class RestaurantResultItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) {
            outRect.setEmpty()
            return
        }
        outRect.set(0, 0, 0, dp2px(10))
    }
}
