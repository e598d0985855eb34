/*
 * Shows a list of previously bought goods, each row with a photo, an optional bought-info label, a
 * name, a price and an optional struck-through price. Callers fill the adapter's own list through
 * setNewData or addData, and both redraw every row. Holder builds the label's background and its
 * click handler once per inflated row. It then reads goodsList by position on each bind and on
 * each click. Taps reach the listener set through setOrderStoresPurchasedGoodsListener, and taps
 * are dropped while none is set.
 */
package com.ca.jalvabex.android.orders.purchased

import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListStoresPurchasedGoodsItemLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.defaultGoodsImageRequestOptions
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.model.restaurant.list.GoodsListBean

internal class OrderStoresPurchasedGoodsAdapter :
    RecyclerView.Adapter<OrderStoresPurchasedGoodsAdapter.Holder>() {

    /**
     * The only data source for getItemCount, binding and clicks. It is changed only through
     * setNewData and addData here.
     */
    private val goodsList = mutableListOf<GoodsListBean>()

    /**
     * Copies the given items into the adapter's list, replacing the old ones, so later changes to
     * the caller's list do not reach the adapter.
     */
    fun setNewData(goodsList: List<GoodsListBean>) {
        this.goodsList.clear()
        this.goodsList.addAll(goodsList)
        notifyDataSetChanged()
    }

    fun addData(goodsList: List<GoodsListBean>) {
        this.goodsList.addAll(goodsList)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own mutable list, not a copy. Changes made through it are not
     * announced to the RecyclerView.
     */
    fun getData() = goodsList

    private var listener: OrderStoresPurchasedGoodsListener? = null

    fun setOrderStoresPurchasedGoodsListener(listener: OrderStoresPurchasedGoodsListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = OrderListStoresPurchasedGoodsItemLayoutBinding.inflate(
            parent.context.getInflater(),
            parent,
            false
        )
        return Holder(binding)
    }

    override fun getItemCount(): Int = goodsList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.onBindViewHolder(position)
    }

    inner class Holder(private val viewBinding: OrderListStoresPurchasedGoodsItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Runs once per inflated row view. Recycled holders keep this background and click handler
         * across binds.
         */
        init {
            viewBinding.tvStorePurchasedGoodTime.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                setColor(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        R.color.common_color_B01B1D1D
                    )
                )
                // GradientDrawable reads these as x/y radius pairs for top-left, top-right,
                // bottom-right and bottom-left. So only the top-right and bottom-left corners are
                // rounded by 6dp.
                cornerRadii = floatArrayOf(
                    0f,
                    0f,
                    6f.dp2px(),
                    6f.dp2px(),
                    0f,
                    0f,
                    6f.dp2px(),
                    6f.dp2px()

                )
            }
            viewBinding.root.onNoDoubleClickListener {
                // absoluteAdapterPosition can be NO_POSITION (-1) or stale while the list changes.
                // The range check keeps the list read inside its bounds.
                if (absoluteAdapterPosition in 0 until goodsList.size) {
                    goodsList[absoluteAdapterPosition].let {
                        listener?.onItemClickCallBack(it)
                    }
                }
            }
        }

        fun onBindViewHolder(position: Int) {
            // A position outside the list leaves the row's previous contents in place.
            if (position !in goodsList.indices) {
                return
            }
            val goodsListBean = goodsList[position]

            viewBinding.ivStorePurchasedGoodPhoto.loadThumbnail(
                url = goodsListBean.photo,
                options = defaultGoodsImageRequestOptions
            )
            // Both branches set visibility, because a recycled holder may still show the label
            // from an earlier item.
            if (goodsListBean.boughtInfo.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvStorePurchasedGoodTime.visibility = View.VISIBLE
                viewBinding.tvStorePurchasedGoodTime.text = goodsListBean.boughtInfo.getFTHtmlFormatValue()
            } else {
                viewBinding.tvStorePurchasedGoodTime.visibility = View.GONE
            }
            viewBinding.tvStorePurchasedGoodName.text = goodsListBean.name
            viewBinding.tvStorePurchasedGoodPrice.text =
                goodsListBean.currency.getEstimatePrice(goodsListBean.price, 12, 18)
            if (goodsListBean.dashPrice.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvStorePurchasedGoodDashPrice.visibility = View.VISIBLE
                // Assigning flags replaces every paint flag with strike-through alone, rather than
                // adding to the existing ones.
                viewBinding.tvStorePurchasedGoodDashPrice.paint.flags =
                    Paint.STRIKE_THRU_TEXT_FLAG
                // Currency and amount are joined with no separator, so "$" and "12.00" show as
                // "$12.00".
                viewBinding.tvStorePurchasedGoodDashPrice.text =
                    "${goodsListBean.currency}${goodsListBean.dashPrice}"
            } else {
                viewBinding.tvStorePurchasedGoodDashPrice.visibility = View.GONE
            }
        }
    }
}
