/*
 * Renders a vertical list of normal charge rows for goods. It is built like the additional charge
 * list, with an adapter attached at construction, transparent 14 dp spacers between rows and 12 dp
 * side padding. updateViewData shows the view and passes a non-empty list to the adapter;
 * otherwise it hides the view.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.order.detail.OrderDetailNormalChargeModel

class OrderDetailGoodsChargeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AdapterLinearlayout(context, attrs, defStyleAttr) {

    private val orderDetailGoodsChargeListAdapter: OrderDetailGoodsChargeListAdapter by lazy {
        OrderDetailGoodsChargeListAdapter()
    }

    init {
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = shapeDrawable {
            setSize(0, 14.dp2px())
            setColor(context.getCompatColor(android.R.color.transparent))
        }
        adapter = orderDetailGoodsChargeListAdapter
        orientation = VERTICAL
        setPadding(12.dp2px(), 0, 12.dp2px(), 0)
    }

    /**
     * A null or empty list only sets GONE; it does not clear the adapter's earlier data.
     */
    fun updateViewData(data: List<OrderDetailNormalChargeModel>?) {
        data?.takeIf { it.isNotEmpty() }?.let { list ->
            visibility = VISIBLE
            orderDetailGoodsChargeListAdapter.setData(list)
        } ?: let {
            visibility = GONE
        }
    }
}
