/*
 * Caps this NestedScrollView's height at maxHeight pixels, truncated to Int, by replacing the
 * parent's height spec with AT_MOST when maxHeight is positive, so taller content scrolls. The
 * setter stores the value and invalidates.
 */
package com.ca.jalvabex.customer.app.order.view

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

class MaxHeightScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    var maxHeight = 0f
        set(height) {
            field = height
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (maxHeight > 0f) {
            MeasureSpec.makeMeasureSpec(maxHeight.toInt(), MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
