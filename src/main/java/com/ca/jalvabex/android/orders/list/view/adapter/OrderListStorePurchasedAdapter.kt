/*
 * Lists stores the user has bought from, each row showing the store's thumbnail, its name and a
 * bought-info line formatted by getFTHtmlFormatValue. The adapter keeps one mutable list.
 * setNewData replaces it and addData extends it, each followed by a full notifyDataSetChanged. A
 * click looks up the item by the holder's current absoluteAdapterPosition and passes it to the
 * listener.
 */
package com.ca.jalvabex.android.orders.list.view.adapter

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListStoresPurchasedItemLayoutBinding
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions

import com.ca.jalvabex.model.order.list.OrderListStorePurchasedModel

class OrderListStorePurchasedAdapter : RecyclerView.Adapter<OrderListStorePurchasedAdapter.Holder>() {

    private val storePurchasedList: MutableList<OrderListStorePurchasedModel> = mutableListOf()
    private var listener: OrderListStorePurchasedListener? = null

    fun setNewData(storePurchasedList: List<OrderListStorePurchasedModel>) {
        this.storePurchasedList.clear()
        this.storePurchasedList.addAll(storePurchasedList)
        notifyDataSetChanged()
    }

    fun addData(storePurchasedList: List<OrderListStorePurchasedModel>) {
        this.storePurchasedList.addAll(storePurchasedList)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getData(): List<OrderListStorePurchasedModel> {
        return storePurchasedList
    }

    fun setOrderListStorePurchasedListener(listener: OrderListStorePurchasedListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
                OrderListStoresPurchasedItemLayoutBinding.inflate(parent.context.getInflater(), parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.onBindViewHolder(position)
    }

    override fun getItemCount(): Int {
        return storePurchasedList.size
    }

    inner class Holder(private val viewBinding: OrderListStoresPurchasedItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        init {
            // The background is built once per holder. Its 1dp stroke uses the same color as the
            // fill, so the row reads as a single block with 6dp rounded corners.
            viewBinding.root.background = shapeDrawable {
                setColor(ContextCompat.getColor(this@Holder.viewBinding.root.context, R.color.common_color_F7FCFC))
                setCornerRadius(6f.dp2px())
                setStroke(1.dp2px(), ContextCompat.getColor(viewBinding.root.context, R.color.common_color_F7FCFC))
                setShape(GradientDrawable.RECTANGLE)
            }
            viewBinding.root.onNoDoubleClickListener {
                // absoluteAdapterPosition is NO_POSITION (-1) while the holder is detached or its
                // item is being removed, and a click can arrive after the list has shrunk, so both
                // bounds are checked before indexing.
                if (storePurchasedList.size <= 0 || absoluteAdapterPosition < 0 || absoluteAdapterPosition >= storePurchasedList.size) return@onNoDoubleClickListener
                // The item is resolved at click time rather than captured at bind time, so after
                // inserts or removals the listener still receives the row that was tapped.
                val storePurchased = storePurchasedList[absoluteAdapterPosition]
                listener?.onItemClick(storePurchased)
            }
        }

        fun onBindViewHolder(position: Int) {
            // A position outside the list returns early, and the reused view keeps its previous
            // content.
            if (position < 0 || position >= storePurchasedList.size) return
            val storePurchased = storePurchasedList[position]
            viewBinding.ivOrderListStorePurchasedPhoto.loadThumbnail(
                    url = storePurchased.restaurantMiniPhoto,
                    options = getDefaultGoodsImageRequestOptions()
            )
            viewBinding.tvOrderListStorePurchasedName.text = storePurchased.restaurantName
            viewBinding.tvOrderListStorePurchasedDesc.text = storePurchased.boughtInfo.getFTHtmlFormatValue()
        }
    }
}
