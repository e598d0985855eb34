/*
 * Keeps its own copy of a goods list and draws each entry in a RecyclerView row through a
 * view-binding holder. Selected entries get a rounded background with a red stroke, and all other
 * rows get a transparent one. setNewData replaces the whole list and redraws every row. Clicks on
 * the row, and the click lambda given to the right sub-view, both go to the single registered
 * callback with the position and the item at that position. The callback is read when the click
 * happens, so it can be set or cleared at any time.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.view.adapter

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.FanDealsGoodsItemLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

class FanDealsGoodsListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private var itemClickCallback: FanDealsGoodsListClickCallback? = null
    private val goodsList: MutableList<GoodsDetailsBean> = mutableListOf()
    /**
     * Built once, on the first bind of a selected row, from the application context, and then
     * shared by every selected row.
     */
    private val selectedBgDrawable by lazy {
        shapeDrawable {
            cornerRadius = 10f.dp2px()
            setStroke(2.dp2px(), ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FF3818))
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }
    }

    fun setNewData(goodsList: List<GoodsDetailsBean>){
        // Copies the entries, so later adds or removes on the caller's list do not reach the
        // adapter until the next call.
        this.goodsList.clear()
        this.goodsList.addAll(goodsList)
        // Every row is redrawn, with no diffing, even when only one item changed.
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding = FanDealsGoodsItemLayoutBinding.inflate(parent.context.getInflater(), parent, false)
        return GoodsHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GoodsHolder) {
            holder.onBindViewHolder(position)
            // The row click listener is attached only when checkPosition accepts the position.
            if (goodsList.checkPosition(position)) {
                holder.itemView.onNoDoubleClickListener {
                    // The position is captured when the row is bound, and the item is read from
                    // the current list when the click happens.
                    itemClickCallback?.onGoodsItemClicked(position, goodsList[position])
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return goodsList.size
    }

    /**
     * Returns the adapter's own backing list behind a read-only type, so it shows later setNewData
     * changes.
     */
    fun getAdapterData(): List<GoodsDetailsBean> {
        return goodsList
    }

    fun setOnItemClickListener(itemClickCallback: FanDealsGoodsListClickCallback?) {
        this.itemClickCallback = itemClickCallback
    }

    inner class GoodsHolder(private val viewBinding: FanDealsGoodsItemLayoutBinding): RecyclerView.ViewHolder(viewBinding.root){

        fun onBindViewHolder(position: Int) {
            goodsList[position]?.let {
                // Unselected rows get the transparent drawable explicitly, so a recycled row that
                // was once selected does not keep the red outline.
                viewBinding.root.background = if (it.isSelected) selectedBgDrawable else
                    ContextCompat.getDrawable(viewBinding.root.context, R.drawable.common_transparent_drawable)
                viewBinding.leftView.bindData(it)
                // Clicks reported by the right view are sent to the same callback as row clicks.
                viewBinding.rightView.bindData(it) {
                    itemClickCallback?.onGoodsItemClicked(position, goodsList[position])
                }
            }
        }

    }
}
