/*
 * Shows a vertical list of discount rows through its own adapter. There is 14 dp of transparent
 * space between rows and 12 dp of side padding. updateViewData either shows the view with a new
 * list or hides it.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.order.detail.OrderDetailDiscountChargeModel

class OrderDetailOrderDiscountListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AdapterLinearlayout(context, attrs, defStyleAttr) {

    private val orderDetailOrderDiscountListAdapter by lazy {
        OrderDetailOrderDiscountListAdapter()
    }

    init {
        // MIDDLE alone puts gaps only between rows: three rows give two 14 dp gaps and none at the
        // edges.
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = shapeDrawable {
            setSize(0, 14.dp2px())
            setColor(context.getCompatColor(android.R.color.transparent))
        }
        this.adapter = orderDetailOrderDiscountListAdapter

        orientation = VERTICAL
        setPadding(12.dp2px(), 0, 12.dp2px(), 0)
    }

    fun updateViewData(data: List<OrderDetailDiscountChargeModel>?) {
        // A null or empty list hides the view and leaves the adapter's earlier data in place,
        // without clearing it.
        val list = data?.takeIf { it.isNotEmpty() }
        if (list != null) {
            this.visibility = VISIBLE
            orderDetailOrderDiscountListAdapter.setData(list)
        } else {
            this.visibility = GONE
        }
    }
}
