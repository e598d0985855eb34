package com.ca.jalvabex.android.orders.detail.views.widgets

import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailCardItemLayoutBinding
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import com.ca.jalvabex.model.order.detail.OrderDetailProductModel

/**
 * The item rows of an errand order's receipt: each row is the order detail's label/value row
 * (order_detail_card_item_layout) with the item's title and content; the row's copy button, arrow,
 * sub name and divider are not used.
 */
internal class OrderDetailProductListAdapter : AdapterLinearlayout.Adapter() {

    var dataList: List<OrderDetailProductModel> = mutableListOf()

    fun setData(data: List<OrderDetailProductModel>) {
        dataList = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateView(parent: AdapterLinearlayout?, viewType: Int): View {
        return LayoutInflater.from(parent?.context).inflate(R.layout.order_detail_card_item_layout, null)
    }

    override fun onBindView(parent: AdapterLinearlayout?, view: View?, position: Int) {
        if (view == null) {
            return
        }
        val item = dataList[position]
        val binding = OrderDetailCardItemLayoutBinding.bind(view)
        binding.label.text = item.title
        binding.value.text = item.content
        binding.copyBtn.visibility = View.GONE
        binding.ivArrow.visibility = View.GONE
        binding.tvSubName.visibility = View.GONE
        binding.sectionDividerView.visibility = View.GONE
    }
}
