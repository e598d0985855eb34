/*
 * getItemOffsets reserves a gap below every row except the last, and onDraw paints a rectangle
 * into that gap from 16dp past the start padding to the end padding. Both use the same position
 * test and lineHeight, so the line fills exactly the reserved space.
 */
package com.ca.jalvabex.address.change.view.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.address.R

/**
 * Hairlines between the rows of the choose-address list, inset from the start edge; none after the
 * last row.
 */
class AddressItemDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // The range 0 until count - 1 leaves out the last row and -1, the position of a view being
        // removed; with 5 items, rows 0 to 3 get a line.
        outRect.bottom = if (position in 0 until count - 1) lineHeight(parent) else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.color = ContextCompat.getColor(parent.context, R.color.common_color_F5F5F5)
        val inset = 16 * parent.resources.displayMetrics.density
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position !in 0 until count - 1) continue
            val top = child.bottom.toFloat()
            c.drawRect(parent.paddingStart + inset, top, (parent.width - parent.paddingEnd).toFloat(), top + lineHeight(parent), paint)
        }
    }

    /**
     * Half a dp but never under 1 px: density 4 gives 2, and density 1 gives 0, which is raised to
     * 1.
     */
    private fun lineHeight(parent: RecyclerView): Int =
        maxOf(1, (0.5f * parent.resources.displayMetrics.density).toInt())
}
