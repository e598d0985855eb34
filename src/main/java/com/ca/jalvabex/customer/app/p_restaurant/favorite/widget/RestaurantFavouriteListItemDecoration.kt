package com.ca.jalvabex.customer.app.p_restaurant.favorite.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px

/**
 * Spacing of the favourite list: a 10dp margin on both sides of every row, 10dp above the first
 * row and below each row.
 */
class RestaurantFavouriteListItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val space = 10.dp2px()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = space
        outRect.right = space
        outRect.top = if (position == 0) space else 0
        outRect.bottom = space
    }
}
