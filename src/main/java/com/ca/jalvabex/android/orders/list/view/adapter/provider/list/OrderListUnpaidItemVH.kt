package com.ca.jalvabex.android.orders.list.view.adapter.provider.list

import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.order.databinding.OrderListUnpaiedItemLayoutBinding

/**
 * Holder of an unpaid order row; the list's countdown timer updates its remaining pay time.
 */
class OrderListUnpaidItemVH(val viewBinding: OrderListUnpaiedItemLayoutBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * [millisUntilFinished] is the time left to pay, in ms.
     */
    fun updatePayTimeInfo(millisUntilFinished: Long) {
        viewBinding.vOrderListUnpaid.updatePayTimeInfo(millisUntilFinished)
    }
}
