/*
 * Draws a divider under each RecyclerView row except the last two, and reserves matching bottom
 * space for those same rows. Both onDraw and getItemOffsets apply the same position test against
 * the adapter's item count, so the drawn lines line up with the reserved space.
 */
package com.ca.jalvabex.customer.app.recepipt

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getCompatDrawable
import com.ca.jalvabex.customer.R
import kotlin.math.roundToInt

class ReceiptsListDecoration(context: Context) : DividerItemDecoration(context, VERTICAL) {
    init {
        //分割线样式
        val drawable = context.getCompatDrawable(R.drawable.common_divider_1dp_15dp)
        // If the drawable cannot be loaded, the drawable set by the DividerItemDecoration
        // constructor stays in use.
        drawable?.let { setDrawable(it) }
    }

    /**
     * Reused for every child in each draw pass, so drawing allocates no new Rect per row.
     */
    private val mBounds = Rect()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawVertical(c, parent)
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val childCount = parent.childCount
        val adapter = parent.adapter ?: return
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // the last two items get no divider
            if (parent.getChildLayoutPosition(child) < adapter.itemCount - 2) {
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // Adding translationY keeps the divider attached to a row while it is animating;
                // the line spans the full parent width, from the row's bottom edge up by the
                // drawable's intrinsic height.
                val bottom = mBounds.bottom + child.translationY.roundToInt()
                val top = bottom - (drawable?.intrinsicHeight ?: 0)
                drawable?.setBounds(0, top, parent.width, bottom)
                drawable?.draw(canvas)
            }
        }
        canvas.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        // Same test as in drawing: with 5 items, positions 0 to 2 get a bottom offset of dp2px(1f)
        // and positions 3 and 4 get none; with 2 or fewer items, no row gets one.
        if (parent.getChildLayoutPosition(view) < adapter.itemCount - 2) {
            outRect.set(0, 0, 0, dp2px(1f).toInt())
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
