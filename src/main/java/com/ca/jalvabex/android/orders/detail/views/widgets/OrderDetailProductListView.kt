/*
 * Shows a vertical list of products through its own adapter. Transparent 20 dp gaps sit before the
 * first row and between rows, with 12 dp of side padding. updateViewData shows the view with new
 * data or hides it when there is none.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.order.detail.OrderDetailProductModel

class OrderDetailProductListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AdapterLinearlayout(context, attrs, defStyleAttr) {

    private val orderDetailProductListAdapter by lazy {
        OrderDetailProductListAdapter()
    }

    init {
        // BEGINNING together with MIDDLE gives one gap per row, so three products get 60 dp of
        // spacing, starting above the first.
        showDividers = SHOW_DIVIDER_BEGINNING or SHOW_DIVIDER_MIDDLE
        dividerDrawable = shapeDrawable {
            setSize(0, 20.dp2px())
            setColor(context.getCompatColor(android.R.color.transparent))
        }
        this.adapter = orderDetailProductListAdapter

        orientation = VERTICAL
        setPadding(12.dp2px(), 0, 12.dp2px(), 0)
    }

    fun updateViewData(data: List<OrderDetailProductModel>?) {

        // A null or empty list only hides the view, and the adapter keeps its previous products.
        val list = data?.takeIf { it.isNotEmpty() }
        if (list != null) {
            this.visibility = VISIBLE
            orderDetailProductListAdapter.setData(list)
        } else {
            this.visibility = GONE
        }
    }
}
