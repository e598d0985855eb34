package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px

/**
 * Spacing of the horizontal recommended goods list: 12dp before the first card and after the last
 * one, 8dp between cards.
 */
class RecommendGoodSideSlipDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) dp2px(12) else dp2px(8)
        outRect.right = if (position == lastPosition) dp2px(12) else 0
    }
}
