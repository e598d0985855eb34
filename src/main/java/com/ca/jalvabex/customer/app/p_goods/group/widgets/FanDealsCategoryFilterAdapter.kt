/*
 * Shows a list of FanDealsGoodsFilterBean items as LandingFanDealsFilterItemView rows and reports
 * each tap, with the row index and bean, to one optional callback. setNewData replaces the whole
 * list and rebinds every row.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.onNoDoubleClickListener

import com.ca.jalvabex.customer.app.p_goods.group.model.FanDealsGoodsFilterBean

class FanDealsCategoryFilterAdapter
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val filterList = mutableListOf<FanDealsGoodsFilterBean>()
    private var itemClick: ((index: Int, data: FanDealsGoodsFilterBean) -> Unit)? = null

    fun setNewData(data: MutableList<FanDealsGoodsFilterBean>) {
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter until setNewData runs again.
        filterList.clear()
        filterList.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(itemClick: ((index: Int, data: FanDealsGoodsFilterBean) -> Unit)) {
        this.itemClick = itemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LandingFanDealsFilterItemView(parent.context)
        return FilterHolder(itemView)
    }

    override fun getItemCount(): Int = filterList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FilterHolder) {
            holder.bindViewHolder(position)
            // The listener is set anew on each bind and uses the position given to that bind; if
            // no callback is set, taps do nothing.
            holder.itemView.onNoDoubleClickListener {
                itemClick?.invoke(position, filterList[position])
            }
        }
    }

    inner class FilterHolder(private val view: LandingFanDealsFilterItemView) : RecyclerView.ViewHolder(view) {
        fun bindViewHolder(position: Int) {
            val filterBean = filterList[position]
            view.updateViewWithData(filterBean)
        }
    }


}
