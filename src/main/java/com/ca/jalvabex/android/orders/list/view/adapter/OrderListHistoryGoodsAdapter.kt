/*
 * Shows a list of previously ordered goods, each row with a thumbnail, a name tinted where it
 * matches the current search keyword, and a count badge that is hidden when the count is blank.
 * The adapter owns one mutable list. setNewData replaces that list and addData extends it, and
 * each follows with a full notifyDataSetChanged, so every visible row rebinds. Holder is an inner
 * class, so it reads the list, the keyword and the listener straight from the adapter each time it
 * binds or is clicked.
 */
package com.ca.jalvabex.android.orders.list.view.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListHistoryGoodsItemLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.highlight
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions

import com.ca.jalvabex.model.order.list.OrderGoodsListBean

class OrderListHistoryGoodsAdapter : RecyclerView.Adapter<OrderListHistoryGoodsAdapter.Holder>() {

    /**
     * getItemCount and Holder both index into this list, so it should change only through
     * setNewData or addData, which notify RecyclerView.
     */
    private val goodsList: MutableList<OrderGoodsListBean> = mutableListOf()
    private var listener: OrderListHistoryGoodsListener? = null
    private var keyword: String? = ""

    fun setNewData(goodsList: List<OrderGoodsListBean>) {
        this.goodsList.clear()
        this.goodsList.addAll(goodsList)
        notifyDataSetChanged()
    }

    fun addData(goodsList: List<OrderGoodsListBean>) {
        this.goodsList.addAll(goodsList)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself under a read-only type, so a caller's reference reflects
     * later setNewData or addData calls.
     */
    fun getData(): List<OrderGoodsListBean> {
        return goodsList
    }

    fun setOrderListHistoryGoodsListener(listener: OrderListHistoryGoodsListener) {
        this.listener = listener
    }

    /**
     * Only stores the value and triggers no rebind. Rows pick up the new keyword the next time
     * they are bound, for example after setNewData.
     */
    fun updateKeyword(keyword: String?) {
        this.keyword = keyword
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
                OrderListHistoryGoodsItemLayoutBinding.inflate(parent.context.getInflater(), parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.onBindViewHolder(holder.itemView.context, position)
    }

    override fun getItemCount(): Int {
        return goodsList.size
    }

    inner class Holder(private val viewBinding: OrderListHistoryGoodsItemLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        init {
            viewBinding.root.onNoDoubleClickListener {
                // The callback gets no item or position, so every row reports the same click.
                listener?.onItemClick()
            }
            // Consume long presses on the item
            viewBinding.root.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    return true
                }
            })
            // The badge background is built once per holder because it does not depend on the
            // item. The radii pairs round only the top-right and bottom-left corners, by 6dp each.
            viewBinding.tvHistoryGoodNumber.background = shapeDrawable {
                setColor(ContextCompat.getColor(this@Holder.viewBinding.root.context, R.color.common_color_80000000))
                setShape(GradientDrawable.RECTANGLE)
                setCornerRadii(
                        floatArrayOf(
                                0f,
                                0f,  // top-left
                                6f.dp2px(),
                                6f.dp2px(),  // top-right
                                0f,
                                0f,  // bottom-right
                                6f.dp2px(),
                                6f.dp2px() // bottom-left
                        )
                )
            }
        }

        fun onBindViewHolder(context: Context, position: Int) {
            // An out-of-range position returns early, and the recycled view keeps whatever it
            // showed before.
            if (position < 0 || position >= goodsList.size) return
            val goods = goodsList[position]
            viewBinding.ivHistoryGoodPhoto.loadThumbnail(
                    url = goods.photo,
                    options = getDefaultGoodsImageRequestOptions()
            )
            viewBinding.tvHistoryGoodName.text = goods.name
            // With a keyword, the name goes through highlight using the common_color_13C2C2 color.
            // Otherwise the plain name is set, which also clears a highlight left on a recycled
            // row.
            if (keyword.isNotNullOrEmptyOrBlank()) {
                val highlightText = goods.name.highlight(keyword, ContextCompat.getColor(context, R.color.common_color_13C2C2))
                viewBinding.tvHistoryGoodName.text = highlightText
            } else {
                viewBinding.tvHistoryGoodName.text = goods.name
            }
            // Visibility is set in both branches because rows are recycled, so a row with no count
            // must hide a badge shown for an earlier item.
            if (goods.count.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvHistoryGoodNumber.isVisible = true
                viewBinding.tvHistoryGoodNumber.text = goods.count
            } else {
                viewBinding.tvHistoryGoodNumber.isVisible = false
            }
        }
    }
}
