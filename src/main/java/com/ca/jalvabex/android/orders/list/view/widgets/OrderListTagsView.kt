/*
 * Lays out order labels as a vertical stack of wrap-content rows fed by an OrderTagsAdapter, with
 * the divider drawable drawn only between rows. updateExtraLabelView is the entry point: an empty
 * list hides the view without touching the adapter, so the previous labels stay in it until the
 * next non-empty list arrives.
 */
package com.ca.jalvabex.android.orders.list.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.order.R
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import com.ca.jalvabex.model.order.common.ExtraLabelBean

class OrderListTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AdapterLinearlayout(context, attrs, defStyleAttr, defStyleRes) {

    private val orderTagsAdapter: OrderTagsAdapter = OrderTagsAdapter()

    init {
        orientation = VERTICAL
        adapter = orderTagsAdapter
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.ui_divider_4dp)
    }

    /**
     * Wrap-content in both directions keeps each tag as wide as its content instead of stretching
     * it across the stack.
     */
    override fun getItemLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun updateExtraLabelView(extraLabelList: List<ExtraLabelBean>) {
        if (extraLabelList.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            orderTagsAdapter.setData(extraLabelList)
        }
    }

}
