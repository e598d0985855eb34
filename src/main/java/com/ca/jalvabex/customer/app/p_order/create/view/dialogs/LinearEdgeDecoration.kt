package com.ca.jalvabex.customer.app.p_order.create.view.dialogs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads the first row's top and the last row's bottom of a vertical wheel by half the list height
 * minus half the row height, so that the first and last rows can also scroll to the centre line.
 */
class LinearEdgeDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        val itemCount = layoutManager.itemCount
        if (position == RecyclerView.NO_POSITION || itemCount == 0) {
            return
        }
        // Rows not yet measured use their layout height.
        val itemHeight = if (view.measuredHeight > 0) view.measuredHeight else view.layoutParams?.height ?: 0
        val size = (parent.height / 2 - itemHeight / 2).coerceAtLeast(0)
        if (position == 0) {
            outRect.top = size
        }
        if (position == itemCount - 1) {
            outRect.bottom = size
        }
    }
}
