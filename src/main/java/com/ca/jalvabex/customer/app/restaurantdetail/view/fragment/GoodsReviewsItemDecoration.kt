package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px

/**
 * Spacing of the goods review list: 12dp above the first review and between reviews.
 */
class GoodsReviewsItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return
        outRect.top = dp2px(12)
    }
}
