package com.ca.jalvabex.android.orders.create.view.widgets

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px

/**
 * Spacing of the horizontal exchange-purchase goods row: 8dp between goods, none before the first.
 */
class ExchangePurchaseItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = 8.dp2px()
        }
    }
}
