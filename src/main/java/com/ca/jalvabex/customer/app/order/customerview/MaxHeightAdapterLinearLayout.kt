/*
 * Caps the height of an adapter-backed linear layout at the max_height attribute, which is read as
 * a plain integer and used directly as a measured size.
 */
package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import com.ca.jalvabex.customer.R

class MaxHeightAdapterLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdapterLinearlayout(context, attrs, defStyleAttr) {
    private var maxHeight: Int = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightAdapterLinearLayout)
        this.maxHeight = a.getInt(R.styleable.MaxHeightAdapterLinearLayout_max_height, 0)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec

        // Zero or an unset attribute passes the parent's spec through unchanged. Otherwise the
        // parent's spec is discarded, so with max_height 300 the layout may grow to 300 even if
        // the parent offered only 200.
        if (maxHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
