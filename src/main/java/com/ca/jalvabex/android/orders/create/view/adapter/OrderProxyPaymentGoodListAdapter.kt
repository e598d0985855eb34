/*
 * Feeds proxy-payment goods rows to an AdapterLinearlayout. updateGoodsList replaces the adapter's
 * own list and notifies, and getItemCount and onBindView read from it by position. onCreateView
 * inflates each row once and wires its attribute expand toggle and layout listener, and onBindView
 * refills the row's images and texts. The arrow icon's selected state is the only record of
 * whether a row's attribute text is expanded.
 */
package com.ca.jalvabex.android.orders.create.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderProxyPaymentGoodItemLayoutBinding
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.model.order.create.OrderProxyPaymentGoodsItemModel

class OrderProxyPaymentGoodListAdapter(private val parent: ViewGroup) : AdapterLinearlayout.Adapter() {

    /**
     * This is the adapter's own list, and the caller's list is only copied into it, so later
     * changes to the caller's list do not show until updateGoodsList is called again.
     */
    private val goodsList = ArrayList<OrderProxyPaymentGoodsItemModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateGoodsList(list: List<OrderProxyPaymentGoodsItemModel>?) {
        // Clearing first means a null or empty argument leaves no rows, and the layout is still
        // notified.
        goodsList.clear()
        list?.also {
            if (it.isNotEmpty()) {
                goodsList.addAll(it)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return goodsList.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(adapterLayout: AdapterLinearlayout?, position: Int): View =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.order_proxy_payment_good_item_layout, parent, false).also { theView ->
                val binding = OrderProxyPaymentGoodItemLayoutBinding.bind(theView)
                // Tapping the arrow or the description text has the same effect: unselected goes
                // to selected with maxLines 2, and another tap goes back to 1.
                binding.ivGoodsAttributesExpand.onNoDoubleClickListener {
                    val selected = binding.ivGoodsAttributesExpand.isSelected.not()
                    binding.goodsAttributesDescTv.maxLines = (if (selected) 2 else 1)
                    binding.ivGoodsAttributesExpand.isSelected = selected
                }
                binding.goodsAttributesDescTv.onNoDoubleClickListener {
                    val selected = binding.ivGoodsAttributesExpand.isSelected.not()
                    binding.goodsAttributesDescTv.maxLines = (if (selected) 2 else 1)
                    binding.ivGoodsAttributesExpand.isSelected = selected
                }
                // The listener is added once per inflated row and is not removed here.
                binding.goodsAttributesDescTv.viewTreeObserver.addOnGlobalLayoutListener(GoodsDescLayoutListener(binding))
            }

    override fun onBindView(adapterLayout: AdapterLinearlayout?, view: View, position: Int) {
        val binding = OrderProxyPaymentGoodItemLayoutBinding.bind(view)
        // position must be below getItemCount, otherwise the list lookup throws.
        val data = goodsList[position]
        binding.ivGoodsPhoto.loadThumbnail(data.imageUrl)
        if (data.icon.isNotNullOrEmptyOrBlank()) {
            binding.goodsLabelIcon.visibility = View.VISIBLE
            binding.goodsLabelIcon.loadThumbnail(data.icon)
        } else {
            binding.goodsLabelIcon.visibility = View.GONE
        }
        binding.goodsNameTv.text = data.name
        // For an amount of 3 this shows "x3".
        binding.goodsNumber.text = "x" + data.amount
        binding.goodsPrice.text = data.finalPrice
        binding.goodsDashPrice.also {
            val showDashPrice = data.dashPrice.isNotNullOrEmptyOrBlank()
            // A null, empty or blank dash price hides the view, but its text is still assigned.
            it.visibility = if (showDashPrice) View.VISIBLE else View.GONE
            it.text = data.dashPrice
        }
        val showDesc = data.attrsMessage.isNotNullOrEmptyOrBlank()
        // Rebinding does not reset maxLines or the arrow's selected state, so a reused row keeps
        // the expand state it had before.
        binding.goodsAttributesDescTv.visibility = if (showDesc) View.VISIBLE else View.GONE
        binding.goodsAttributesDescTv.text = data.attrsMessage
    }
}
