/*
 * Vertical AdapterLinearlayout that owns one OrderTagsAdapter and lists one line per extra label.
 * updateExtraLabelView hides the view when the list is missing or empty, and otherwise hands the
 * list to the adapter.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout

import com.ca.jalvabex.model.order.common.ExtraLabelBean

/***
 * @Description: 自定义ExtraLabelInfo的View
 */
class OrderTagsView : AdapterLinearlayout {

    private val orderTagsAdapter = OrderTagsAdapter()

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        orientation = VERTICAL
        setAdapter(orderTagsAdapter)
    }

    fun updateExtraLabelView(extraLabelList: MutableList<ExtraLabelBean>?) {
        // filterNotNull only feeds the emptiness check, so [null, null] counts as empty and hides
        // the view; otherwise the list is passed on unfiltered.
        if (extraLabelList?.filterNotNull().isNullOrEmpty()) {
            // When hidden, the adapter keeps whatever data it last had.
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
            // Cannot be null here, because the null case was sent to the branch above.
            orderTagsAdapter.setData(extraLabelList!!)
        }
    }

    /**
     * Each item wraps its content in both directions.
     */
    override fun getItemLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
    }
}
