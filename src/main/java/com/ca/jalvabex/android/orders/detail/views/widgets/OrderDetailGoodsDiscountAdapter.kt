/*
 * Feeds the goods-discount rows into an AdapterLinearlayout with the same code as
 * OrderDetailGoodsChargeListAdapter: setData swaps the list and triggers a redraw, onCreateView
 * inflates the sub-list row, and onBindView copies one discount's title and amount into it.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailAdditionalChargeSubListItemLayoutBinding
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import com.ca.jalvabex.model.order.detail.OrderDetailNormalChargeModel

/**
 * Rows of the goods-discount breakdown under OrderDetailGoodsDiscountListView's header: one title + amount row per item (the same row as the additional charges' sub-list).
 */
internal class OrderDetailGoodsDiscountAdapter : AdapterLinearlayout.Adapter() {

    /**
     * Starts empty, so nothing is drawn until setData is called.
     */
    private var dataList: List<OrderDetailNormalChargeModel> = emptyList()

    fun setData(data: List<OrderDetailNormalChargeModel>) {
        dataList = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateView(parent: AdapterLinearlayout?, viewType: Int): View {
        return LayoutInflater.from(parent?.context).inflate(R.layout.order_detail_additional_charge_sub_list_item_layout, null)
    }

    override fun onBindView(parent: AdapterLinearlayout?, view: View?, position: Int) {
        if (view == null) {
            return
        }
        val item = dataList[position]
        // bind() looks the row's views up again on each bind, because no holder keeps them.
        val binding = OrderDetailAdditionalChargeSubListItemLayoutBinding.bind(view)
        binding.ivSubItemTitle.text = item.title
        binding.ivSubItemAmount.text = item.amount
    }
}
