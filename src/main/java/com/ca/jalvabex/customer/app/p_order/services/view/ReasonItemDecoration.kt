/*
 * Draws the cancel-reason list's dividers in two steps that must agree: getItemOffsets reserves
 * DIVIDER_HEIGHT_PX of space under a row, and onDraw paints a rectangle of that same height into
 * the gap it left.
 */
package com.ca.jalvabex.customer.app.p_order.services.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.R

/**
 * The cancel-reason list's row divider: a 1px line under every row but the last.
 */
class ReasonItemDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = state.itemCount - 1
        // A detached view reports position -1, which falls outside the range. With 5 items,
        // lastPosition is 4, so rows 0 to 3 get 1px and row 4 gets none. With 0 items, the range
        // is empty.
        outRect.set(0, 0, 0, if (position in 0 until lastPosition) DIVIDER_HEIGHT_PX else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.color = parent.context.getColor(R.color.common_color_E0E0E0)
        val lastPosition = state.itemCount - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position !in 0 until lastPosition) continue
            // Adding translationY keeps the line under a row while that row is animating.
            val top = child.bottom.toFloat() + child.translationY
            c.drawRect(
                parent.paddingLeft.toFloat(),
                top,
                (parent.width - parent.paddingRight).toFloat(),
                top + DIVIDER_HEIGHT_PX,
                paint
            )
        }
    }

    private companion object {
        const val DIVIDER_HEIGHT_PX = 1
    }
}
