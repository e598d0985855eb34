/*
 * Draws a thin horizontal divider under each visible row of a RecyclerView except the last adapter
 * item. Dividers are drawn in onDraw, beneath the item views, and span either the padded width or
 * the full width depending on clipToPadding. Each divider's position follows the row's decorated
 * bounds and current translation, so it moves with the row during animations.
 */
package com.ca.jalvabex.address.create.view.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.address.R
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable

class AddressSimilarItemDecoration: RecyclerView.ItemDecoration(){

    /**
     * A solid shape whose intrinsic height of 1dp sets the divider thickness; its width of -1 is
     * never used, because the bounds are set explicitly when drawing.
     */
    private val dividerDrawable: GradientDrawable = shapeDrawable {
        setColor(BaseApplication.getApplication().getCompatColor(R.color.common_color_F4F4F4))
        //height
        setSize(-1, dp2px(1))
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawVertical(c, parent)
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        // Save and restore in finally so the clip below never leaks into later drawing, even on
        // the early return when no adapter is attached.
        val saveCount = canvas.save()
        try {
            val left: Int
            val right: Int
            // With clipToPadding the canvas is clipped to the padded area and dividers stop at the
            // padding; otherwise they run edge to edge.
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                canvas.clipRect(
                    left, parent.paddingTop, right,
                    parent.height - parent.paddingBottom
                )
            } else {
                left = 0
                right = parent.width
            }
            val adapter = parent.adapter ?: return
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val position: Int = parent.getChildAdapterPosition(child)
                if (isDrawDivider(adapter, position)) {
                    val bounds = Rect()
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    // Adding the rounded translationY keeps the divider attached to a moving row;
                    // for example, a bottom of 200 with translationY 10.4 gives bottom 210, and
                    // top is 210 minus the 1dp height in pixels, so the line sits inside the row's
                    // bottom edge.
                    val bottom = bounds.bottom + Math.round(child.translationY)
                    val top = bottom - dividerDrawable.intrinsicHeight
                    dividerDrawable.setBounds(left, top, right, bottom)
                    dividerDrawable.draw(canvas)
                }
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    private fun isDrawDivider(adapter: RecyclerView.Adapter<*>, position: Int): Boolean {
        // With itemCount 3, positions 0 and 1 get a divider and position 2, the last, does not.
        val nextPosition = position + 1
        return (nextPosition < adapter.itemCount) //排除不需要处理的
    }

}
