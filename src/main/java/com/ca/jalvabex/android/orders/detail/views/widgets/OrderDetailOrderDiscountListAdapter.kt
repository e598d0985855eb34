/*
 * Turns discount and charge models into rows for an AdapterLinearlayout. setData swaps in a list
 * and notifies the host, which then asks for the count, inflates one item view per row and binds
 * it by position. Each row shows a title, an amount and, only when the model has a non-blank icon
 * value, a tag image at the side.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailOrderDiscountItemLayoutBinding
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import com.ca.jalvabex.model.order.detail.OrderDetailDiscountChargeModel

internal class OrderDetailOrderDiscountListAdapter : AdapterLinearlayout.Adapter() {

    /**
     * Assignment keeps the caller's list reference rather than copying it.
     */
    var dataList: List<OrderDetailDiscountChargeModel> = mutableListOf()

    fun setData(data: List<OrderDetailDiscountChargeModel>) {
        dataList = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateView(parent: AdapterLinearlayout?, viewType: Int): View {
        // Inflating with a null root means the item layout's own root layout_ attributes are not
        // applied.
        return LayoutInflater.from(parent?.context).inflate(R.layout.order_detail_order_discount_item_layout, null)
    }

    override fun onBindView(parent: AdapterLinearlayout?, view: View?, position: Int) {
        if (view == null) {
            return
        }

        // The position must be below dataList.size, which getItemCount reports to the host.
        val item = dataList[position]

        val binding = OrderDetailOrderDiscountItemLayoutBinding.bind(view)
        binding.tvTitle.text = item.title
        binding.tvAmount.text = item.amount

        // A null, empty or blank icon value becomes null here, so the tag image is hidden.
        val iconUrl = item.rightIcon?.takeIf { it.isNotNullOrEmptyOrBlank() }

        if (iconUrl != null) {
            binding.ivChargeTag.loadThumbnail(item.rightIcon)
            binding.ivChargeTag.visibility = View.VISIBLE
        } else {
            // The explicit GONE also resets the tag when a view shown earlier is bound again, and
            // the row takes up no space for it.
            binding.ivChargeTag.visibility = View.GONE
        }
    }
}
