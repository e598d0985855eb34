/*
 * Shows a list of goods rows, or one reset-filter placeholder when the list holds a leading null.
 * Data enters through setNewData, appendData or setEmptyView, and each of them redraws the whole
 * list. getItemViewType picks the placeholder layout only for a null at position 0, and each
 * holder reads the shared list when it is bound. Clicks go to the
 * LandingFanDealsGoodsListClickCallback set through setOnItemClickListener: a tap on the row
 * reports isAutoBuy false, a tap handled by the right view reports true, and the placeholder
 * reports its reset tap.
 */
package com.ca.jalvabex.customer.app.p_goods.group.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.databinding.LandingFanDealsGoodsItemEmptyLayoutBinding
import com.ca.jalvabex.customer.databinding.LandingFanDealsGoodsItemLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

class LandingFanDealsGoodsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable so that a single null can mark the empty placeholder.
     */
    private val goodsList = mutableListOf<GoodsDetailsBean?>()

    private var itemClickCallback: LandingFanDealsGoodsListClickCallback? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(goodsList: List<GoodsDetailsBean>) {
        this.goodsList.clear()
        this.goodsList.addAll(goodsList)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun appendData(goodsList: List<GoodsDetailsBean>) {
        this.goodsList.addAll(goodsList)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEmptyView() {
        this.goodsList.clear()
        this.goodsList.add(null)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list, not a copy, so later data calls change what the caller
     * holds.
     */
    fun getAdapterData(): List<GoodsDetailsBean?>{
        return goodsList
    }

    companion object {
        private const val GOODS_TYPE = 2
        private const val EMPTY_TYPE = 3
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == EMPTY_TYPE) {
            val viewBinding = LandingFanDealsGoodsItemEmptyLayoutBinding
                .inflate(
                    parent.context.getInflater(),
                    parent,
                    false
                )
            return EmptyHolder(viewBinding)
        } else {
            val viewBinding = LandingFanDealsGoodsItemLayoutBinding
                .inflate(
                    parent.context.getInflater(),
                    parent,
                    false
                )
            return GoodsHolder(viewBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GoodsHolder) {
            holder.onBindViewHolder(position)
            if (this.goodsList.checkPosition(position)) {
                val item = goodsList[position]
                // The item is captured at bind time, but the callback is read at tap time, so a
                // listener set later still receives taps.
                holder.itemView.onNoDoubleClickListener {
                    itemClickCallback?.onGoodsItemClicked(item, false)
                }
            }
        } else if (holder is EmptyHolder) {
            holder.onBindViewHolder()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is checked for null; for example, after setEmptyView the list is [null]
        // with size 1, so position 0 gets EMPTY_TYPE.
        if (position == 0) {
            if (goodsList.get(position) == null) {
                return EMPTY_TYPE
            }
        }
        return GOODS_TYPE
    }

    override fun getItemCount(): Int {
        return goodsList.size
    }

    fun setOnItemClickListener(itemClickCallback: LandingFanDealsGoodsListClickCallback?) {
        this.itemClickCallback = itemClickCallback
    }

    inner class GoodsHolder(private val viewBinding: LandingFanDealsGoodsItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun onBindViewHolder(position: Int) {

            val itemData = goodsList[position]

            // A null at any other position is bound as a goods row with no data set.
            if (itemData != null) {
                viewBinding.leftView.bindData(itemData)
                viewBinding.rightView.bindData(itemData, itemClickCallback = {
                    itemClickCallback?.onGoodsItemClicked(itemData, true)
                })
            }
        }
    }

    inner class EmptyHolder(private val viewBinding: LandingFanDealsGoodsItemEmptyLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun onBindViewHolder() {
            viewBinding.tvResetFilter.onNoDoubleClickListener {
                itemClickCallback?.onEmptyViewResetClicked()
            }
        }
    }
}
