/*
 * A vertical list of order extra labels, backed by one OrderTagsAdapter. updateExtraLabelView
 * shows or hides the whole view and passes the list on when there is something to show.
 */
package com.ca.jalvabex.customer.app.p_order.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout

import com.ca.jalvabex.model.order.common.ExtraLabelBean

class OrderTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AdapterLinearlayout(context, attrs, defStyleAttr, defStyleRes) {

    private val orderTagsAdapter = OrderTagsAdapter()

    init {
        orientation = VERTICAL
        adapter = orderTagsAdapter
    }

    fun updateExtraLabelView(extraLabelList: List<ExtraLabelBean>?) {
        // A list holding only nulls, such as listOf(null), filters to empty, so the view is hidden
        // just as for null or an empty list.
        if (!extraLabelList?.filterNotNull().isNullOrEmpty()) {
            visibility = View.VISIBLE
            orderTagsAdapter.setData(extraLabelList!!)
        } else {
            // Hiding does not clear the adapter, so the previous rows stay bound.
            visibility = View.GONE
        }
    }


    /**
     * Each row wraps its content in both width and height.
     */
    override fun getItemLayoutParams(): LinearLayout.LayoutParams {
        return LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }
}
