package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px

/**
 * Spacing of the two-column photo grid: 8dp between the columns (4dp on each side of the gap) and
 * 8dp below every photo.
 */
class PhotoListItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position % 2 == 0) {
            outRect.right = dp2px(4)
        } else {
            outRect.left = dp2px(4)
        }
        outRect.bottom = dp2px(8)
    }
}
