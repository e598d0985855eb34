/*
 * getItemOffsets reserves a one-pixel gap below every row except the last, and onDraw paints a
 * line into each such gap. Both use the same position test, so the lines and the gaps stay in
 * step.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R

/**
 * A thin divider line between the rows of a vertical list (none after the last row), inset by
 * [horizontalInset] on both sides.
 */
class ItemDividerItemDecoration(
    private val horizontalInset: Int = dp2px(12)
) : RecyclerView.ItemDecoration() {

    private val dividerHeight = 1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        // Example: with 5 items lastPosition is 4, so positions 0 to 3 get a gap. A view whose
        // position is NO_POSITION (-1) gets none, and so does an empty adapter.
        outRect.set(0, 0, 0, if (position in 0 until lastPosition) dividerHeight else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.color = ContextCompat.getColor(parent.context, R.color.common_color_F0F0F0)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        val left = (parent.paddingLeft + horizontalInset).toFloat()
        // Each end subtracts the parent's padding and the inset, so the line spans the content
        // width minus the inset on both sides.
        val right = (parent.width - parent.paddingRight - horizontalInset).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position !in 0 until lastPosition) continue
            // Adding translationY keeps the line under its row while an item animation moves the
            // row.
            val top = (child.bottom + child.translationY).toFloat()
            canvas.drawRect(left, top, right, top + dividerHeight, paint)
        }
    }
}
