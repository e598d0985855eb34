/*
 * Adds a top gap of ITEM_SPACE_DP, converted to px with dp2px, above list items after the first.
 */
package com.ca.jalvabex.customer.app.p_goods.group.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px

/**
 * 落地页商品列表的行间距：除第一行外，每行上方留出 [ITEM_SPACE_DP]。The spacing is a guess.
 */
class GoodsListItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, so such a
        // view gets no gap either.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = dp2px(ITEM_SPACE_DP)
        }
    }

    companion object {
        private const val ITEM_SPACE_DP = 10
    }
}
