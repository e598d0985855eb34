/*
 * Shows order items as rows with a check mark and keeps the selected orders in a shared set of
 * order serial strings. A row tap toggles that row's serial, and setAllDataSelected adds or clears
 * every serial. Both then call notifyDataSetChanged, which rebinds each row's check mark from the
 * set. That same call fires the observer registered in init, which passes the callback whether all
 * rows are selected and how many are. setNewData clears the set before taking new rows, so no
 * selection carries over from a previous list.
 */
package com.ca.jalvabex.customer.app.recepipt.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.recepipt.bean.ReceiptsOrderItemBean
import com.ca.jalvabex.customer.app.recepipt.bean.getOrderSn
import com.ca.jalvabex.customer.databinding.ReceiptsOrderListItemLayoutBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ReceiptsOrderListAdapter(): BaseQuickAdapter<ReceiptsOrderItemBean, ReceiptsOrderListAdapter.Holder>(R.layout.receipts_order_list_item_layout) {

    /**
     * Keyed by orderSn, so rows with equal serials share one entry and rows whose serial is null
     * can never be selected.
     */
    val selectedOrder = HashSet<String>()
    /**
     * Receives (all selected, selected count) after each full data change; it stays null until
     * setAllSelectedInvokeBlock is called.
     */
    private var allSelectedInvokeBlock: ((Boolean, Int) -> Unit)? = null


    init {
        this.setOnItemClickListener { _, _, position ->
            getItem(position)?.let {
                item ->
                item.orderSn?.let { orderSn->
                    if(selectedOrder.contains(orderSn)) {
                        selectedOrder.remove(orderSn)
                    } else {
                        selectedOrder.add(orderSn)
                    }
                }
                // A full refresh rather than a single-item update, because the observer below only
                // listens to onChanged.
                notifyDataSetChanged()
            }
        }

        // reports whether every item is selected, plus the selected count
        this.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                val count = data.size
                val count2 = selectedOrder.size
                // Compares the set size with the row count. With 3 rows and 3 selected it reports
                // true, and an empty list with nothing selected also reports true (0 >= 0).
                allSelectedInvokeBlock?.invoke(count2 >= count, count2)
            }
        })
    }

    fun setAllSelectedInvokeBlock(block: ((Boolean, Int) -> Unit)?) {
        allSelectedInvokeBlock = block
    }

    /**
     * Clearing first keeps serials from the previous list out of the selected count.
     */
    override fun setNewData(data: List<ReceiptsOrderItemBean>?) {
        selectedOrder.clear()
        super.setNewData(data)
    }

    fun setAllDataSelected(isAllSelected: Boolean) {
        if(isAllSelected) {
            this.data.forEach {
                it.orderSn?.let { orderSn ->
                    selectedOrder.add(orderSn)
                }

            }
        } else {
            selectedOrder.clear()
        }
        notifyDataSetChanged()
    }


    /**
     * The base adapter passes nullable arguments, so a null holder is skipped here and a null item
     * inside Holder.convert.
     */
    override fun convert(helper: Holder?, item: ReceiptsOrderItemBean?) {
        helper?.convert(item)
    }



    inner class Holder(convertView: View): BaseViewHolder(convertView) {

        private val viewBinding = ReceiptsOrderListItemLayoutBinding.bind(convertView)

        fun convert(item: ReceiptsOrderItemBean?) {
            item?: return

            viewBinding.tvOrderSn.text = item.getOrderSn()
            viewBinding.tvOrderTime.text = item.createOrderTime
            viewBinding.tvRestaurantName.text = item.restaurantName
            viewBinding.tvOrderPrice.text = item.orderPrice

            // A null serial is never in the set, so such a row always shows unchecked.
            viewBinding.ivCheckbox.isSelected = selectedOrder.contains(item.orderSn)

            // indexOf relies on data-class equality, so equal items resolve to the first match.
            // With 5 rows, only index 4 hides its divider.
            if(data.indexOf(item) >= data.size - 1) {
                viewBinding.viewDivider.visibility = View.GONE
            } else {
                viewBinding.viewDivider.visibility = View.VISIBLE
            }
        }
    }

}
