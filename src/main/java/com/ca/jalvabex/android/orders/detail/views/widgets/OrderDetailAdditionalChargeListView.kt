/*
 * Shows a vertical list of settlement charge rows through one adapter and hides itself when there
 * is nothing to show. The adapter is attached during construction. updateViewData pushes lists
 * into it, and setOnChargeItemClickBlock forwards a callback that receives a row's doubt model.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.order.detail.OrderDetailChargeDoubtModel
import com.ca.jalvabex.model.order.detail.OrderDetailSettlementInfoModel

class OrderDetailAdditionalChargeListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AdapterLinearlayout(context, attrs, defStyleAttr) {

    private val orderDetailOrderDiscountListAdapter: OrderDetailAdditionalChargeListAdapter by lazy {
        OrderDetailAdditionalChargeListAdapter()
    }

    init {
        // A transparent divider with zero width and 14 dp height, drawn only between children,
        // acts as spacing: three rows get two 14 dp gaps and none at the ends.
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = shapeDrawable {
            setSize(0, 14.dp2px())
            setColor(context.getCompatColor(android.R.color.transparent))
        }
        adapter = orderDetailOrderDiscountListAdapter
        orientation = VERTICAL
        setPadding(12.dp2px(), 0, 12.dp2px(), 0)
    }

    /**
     * Null and empty lists are treated alike: the view goes GONE and the adapter keeps the rows it
     * already had.
     */
    fun updateViewData(data: List<OrderDetailSettlementInfoModel>?) {
        data?.takeIf { it.isNotEmpty() }?.let { list ->
            visibility = VISIBLE
            orderDetailOrderDiscountListAdapter.setData(list)
        } ?: let {
            visibility = GONE
        }
    }


    fun setOnChargeItemClickBlock(block: (OrderDetailChargeDoubtModel) -> Unit) {
        orderDetailOrderDiscountListAdapter.setOnChargeItemClickBlock(block)
    }
}
