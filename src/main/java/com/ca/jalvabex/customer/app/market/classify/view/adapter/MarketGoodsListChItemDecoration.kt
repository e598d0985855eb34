package com.ca.jalvabex.customer.app.market.classify.view.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px

/**
 * Spacing of the market classify goods list. The page shows its categories in its own tab rows,
 * so unlike the restaurant detail list's GoodsListItemDecoration no category headers are drawn or
 * pinned here: every row only gets a gap below it.
 */
class MarketGoodsListChItemDecoration(
    private val itemSpace: Int = 12.dp2px()
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return
        outRect.bottom = itemSpace
    }
}
