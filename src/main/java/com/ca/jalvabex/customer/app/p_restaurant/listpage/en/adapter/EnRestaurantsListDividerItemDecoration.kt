/*
 * Reserves dividerHeight pixels below each row in getItemOffsets and paints the line into that gap
 * in onDraw, at the child's bottom edge. Both methods apply the same skip rule, so a line is drawn
 * only where space was reserved.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R

/**
 * Thin divider line under every English restaurant row but the last, inset from both sides.
 */
class EnRestaurantsListDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Used both as the reserved gap and as the drawn line's height, so the two stay equal.
     */
    private val dividerHeight = dp2px(1)
    private val horizontalInset = dp2px(16)
    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.common_color_F2F4F7)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Rows being removed have NO_POSITION and get no gap. With 10 items, position 9 is the
        // last and also gets none.
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) {
            return
        }
        outRect.bottom = dividerHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Insets are measured from the list's padding on each side.
        val left = (parent.paddingLeft + horizontalInset).toFloat()
        val right = (parent.width - parent.paddingRight - horizontalInset).toFloat()
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) {
                continue
            }
            val top = child.bottom.toFloat()
            canvas.drawRect(left, top, right, top + dividerHeight, paint)
        }
    }
}
