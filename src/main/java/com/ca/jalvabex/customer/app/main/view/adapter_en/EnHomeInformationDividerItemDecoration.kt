/*
 * Reserves dividerHeight pixels below each row except the last in getItemOffsets, and paints a
 * rectangle into that gap in onDraw. Both steps ask hasDividerBelow, so the reserved space and the
 * drawing stay in step. The default height of 1 dp and inset of 16 dp are converted to pixels.
 */
package com.ca.jalvabex.customer.app.main.view.adapter_en

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px

/**
 * Thin divider line between the rows of the English home information flow. The line sits in a
 * gap reserved below every row except the last, inset from both sides.
 */
class EnHomeInformationDividerItemDecoration(
    private val dividerHeight: Int = 1.dp2px(),
    private val horizontalInset: Int = 16.dp2px(),
    dividerColor: Int = Color.parseColor("#F0F0F0")
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = dividerColor }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDividerBelow(view, parent, state)) {
            outRect.bottom = dividerHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The inset is measured inside the list's padding. For example, with no padding, a 360 px
        // wide list and a 48 px inset, the line runs from 48 to 312.
        val left = (parent.paddingLeft + horizontalInset).toFloat()
        val right = (parent.width - parent.paddingRight - horizontalInset).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDividerBelow(child, parent, state)) continue
            // The line starts below the child's bottom margin, which is where the reserved offset
            // begins.
            val top = (child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin).toFloat()
            canvas.drawRect(left, top, right, top + dividerHeight, paint)
        }
    }

    private fun hasDividerBelow(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // A child with no adapter position gets no divider. With 5 items, positions 0 to 3 get one
        // and position 4 does not.
        return position != RecyclerView.NO_POSITION && position < state.itemCount - 1
    }
}
