/*
 * Shows exchange-purchase goods rows in a RecyclerView, diffed by goodsId through ListAdapter.
 * When an item with the same id has changed fields, the diff callback packs only the new values
 * into a Bundle payload, and the holder redraws just those views. With no payload, onBindView
 * redraws every field. Add and reduce taps pass the model at the holder's current position to an
 * external listener. Nothing here changes the count, so the row only changes once a new list is
 * submitted. The count decides whether the counter and reduce button or the original price is
 * visible.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCreateExchangePurchaseGoodsItemLayoutBinding
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.order.create.ExchangePurchaseGoodsModel

class ExchangePurchaseGoodsListAdapter :
    ListAdapter<ExchangePurchaseGoodsModel, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<ExchangePurchaseGoodsModel>() {
        override fun areItemsTheSame(
            oldItem: ExchangePurchaseGoodsModel,
            newItem: ExchangePurchaseGoodsModel
        ): Boolean {
            // Items sharing a goodsId are treated as the same row, so a changed field animates as
            // an update rather than as a remove plus an insert.
            return oldItem.goodsId == newItem.goodsId
        }

        override fun areContentsTheSame(
            oldItem: ExchangePurchaseGoodsModel,
            newItem: ExchangePurchaseGoodsModel
        ): Boolean {
            // getChangePayload is consulted only when this returns false for items that
            // areItemsTheSame matched.
            return oldItem.goodsName == newItem.goodsName
                    && oldItem.price == newItem.price
                    && oldItem.originPrice == newItem.originPrice
                    && oldItem.diffPrice == newItem.diffPrice
                    && oldItem.imageUrl == newItem.imageUrl
                    && oldItem.count == newItem.count
        }

        // Collects only the changed fields so the holder can update partially
        override fun getChangePayload(
            oldItem: ExchangePurchaseGoodsModel,
            newItem: ExchangePurchaseGoodsModel
        ): Any? {
            val bundle = Bundle()
            if (oldItem.imageUrl != newItem.imageUrl) {
                bundle.putString(GOODS_IMAGE_URL, newItem.imageUrl)
            }
            if (oldItem.goodsName != newItem.goodsName) {
                bundle.putString(GOODS_NAME, newItem.goodsName)
            }
            if (oldItem.price != newItem.price) {
                // The currency travels with each price field because updateGoodsPrice and
                // updateGoodsOriginPrice take both. A key written more than once holds the same
                // value each time.
                bundle.putString(GOODS_PRICE, newItem.price)
                bundle.putString(GOODS_PRICE_CURRENCY, newItem.currency)
            }
            if (oldItem.originPrice != newItem.originPrice) {
                bundle.putString(GOODS_ORIGIN_PRICE, newItem.originPrice)
                bundle.putString(GOODS_PRICE_CURRENCY, newItem.currency)
            }
            if (oldItem.count != newItem.count) {
                bundle.putInt(GOODS_COUNT, newItem.goodsCount)
            }
            if (oldItem.diffPrice != newItem.diffPrice) {
                // The price difference is keyed as GOODS_CORNER because the holder shows it in the
                // corner badge.
                bundle.putString(GOODS_CORNER, newItem.diffPrice)
                bundle.putString(GOODS_PRICE_CURRENCY, newItem.currency)
            }
            // For example, if only price changes from "10" to "12", the bundle holds GOODS_PRICE
            // "12" plus the currency, and the holder updates just the price and its unit. A null
            // return gives an empty payload list, which leads to a full rebind.
            return if (!bundle.isEmpty) {
                bundle
            } else {
                null
            }
        }
    }) {

    companion object {
        private const val GOODS_CORNER = "GOODS_CORNER"
        /**
         * The key strings only need to be distinct within the Bundle; they need not match the
         * constant names.
         */
        private const val GOODS_IMAGE_URL = "IMAGE_URL"
        private const val GOODS_NAME = "GOODS_NAME"
        private const val GOODS_PRICE = "GOODS_PRICE"
        private const val GOODS_ORIGIN_PRICE = "GOODS_ORIGIN_PRICE"
        private const val GOODS_COUNT = "GOODS_COUNT"
        private const val GOODS_PRICE_CURRENCY = "GOODS_PRICE_CURRENCY"
    }

    interface OnGoodsSelectListener {
        fun onAddGoods(data: ExchangePurchaseGoodsModel)
        fun onReduceGoods(data: ExchangePurchaseGoodsModel)
    }

   var shouldAddGoods: Boolean = true
    // Receives add and reduce taps from every holder; while it is null, taps are ignored.
    private var mGoodsSelectListener: OnGoodsSelectListener? = null

    fun setGoodsSelectListener(listener: OnGoodsSelectListener) {
        this.mGoodsSelectListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            OrderCreateExchangePurchaseGoodsItemLayoutBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only Holder instances, so this cast holds for every view
        // type.
        onBindViewHolder(holder as Holder,position)
    }

    fun onBindViewHolder(holder: Holder, position: Int) {
        // Full bind: every view is redrawn from the current item.
        holder.onBindView(getItem(position))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        onBindViewHolder(holder as Holder,position,payloads)
    }

    fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // An empty list means a first bind or a change with no payload, so all fields are redrawn.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        // Several payloads can be merged into one bind when multiple diffs land before layout.
        // They are applied in order, so the latest values end up shown.
        payloads.forEach {
            if (it is Bundle) {
                holder.updateViewWithPayload(it)
            }
        }
    }

    inner class Holder(private val viewBinding: OrderCreateExchangePurchaseGoodsItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {
            viewBinding.ivAddGoods.onNoDoubleClickListener {
                // Reads the item at the holder's current position when tapped, not the item it was
                // bound with. A row being removed or re-laid out has no position and is skipped.
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { pos ->
                    mGoodsSelectListener?.onAddGoods(getItem(pos))
                }
            }
            viewBinding.ivReduceGoods.onNoDoubleClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { pos ->
                    mGoodsSelectListener?.onReduceGoods(getItem(pos))
                }
            }
            // The badge background does not depend on item data, so it is built once per holder
            // here instead of on every bind.
            viewBinding.tvGoodsCorner.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                // The eight values are x/y radius pairs clockwise from top-left: top-left and
                // bottom-right are rounded by 6dp, while top-right and bottom-left stay square.
                cornerRadii = floatArrayOf(
                    6f.dp2px(),
                    6f.dp2px(),
                    0f,
                    0f,
                    6f.dp2px(),
                    6f.dp2px(),
                    0f,
                    0f
                )
                color = ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FE3810)
            }
        }

        fun onBindView(data: ExchangePurchaseGoodsModel) {
            updateGoodsImage(data.imageUrl)
            updateGoodsCorner(data.diffPrice)
            updateGoodsName(data.goodsName)
            updateGoodsPrice(data.price, data.currency)
            updateGoodsOriginPrice(data.originPrice, data.currency)
            updateGoodsCount(data.count)
        }

        fun updateViewWithPayload(payload: Bundle) {
            // Each key is checked on its own, so a payload redraws only the views whose fields
            // actually changed.
            if (payload.containsKey(GOODS_IMAGE_URL)) {
                updateGoodsImage(payload.getString(GOODS_IMAGE_URL))
            }
            if (payload.containsKey(GOODS_NAME)) {
                updateGoodsName(payload.getString(GOODS_NAME))
            }
            if (payload.containsKey(GOODS_CORNER)) {
                updateGoodsCorner(payload.getString(GOODS_CORNER))
            }
            if (payload.containsKey(GOODS_PRICE)) {
                updateGoodsPrice(payload.getString(GOODS_PRICE), payload.getString(GOODS_PRICE_CURRENCY))
            }
            if (payload.containsKey(GOODS_ORIGIN_PRICE)) {
                updateGoodsOriginPrice(payload.getString(GOODS_ORIGIN_PRICE), payload.getString(
                    GOODS_PRICE_CURRENCY))
            }
            if (payload.containsKey(GOODS_COUNT)) {
                updateGoodsCount(payload.getInt(GOODS_COUNT))
            }
        }

        fun updateGoodsImage(imageUrl: String?) {
            // The same default icon serves as both placeholder and error image.
            viewBinding.ivGoodsImage.loadThumbnail(imageUrl, placeHolder = R.drawable.common_goods_default_icon, error = R.drawable.common_goods_default_icon)
        }

        fun updateGoodsCorner(corner: String?) {
            viewBinding.tvGoodsCorner.text = corner
            // The badge is hidden when the difference text is null, empty or blank.
            viewBinding.tvGoodsCorner.isVisible = corner.isNotNullOrEmptyOrBlank()
        }

        fun updateGoodsName(goodsName: String?) {
            viewBinding.tvGoodsName.text = goodsName
        }

        fun updateGoodsPrice(price: String?, currency: String?) {
            viewBinding.tvGoodsPrice.text = price
            // When currency is null, the app-wide price unit from ApplicationMemory is used
            // instead.
            viewBinding.tvGoodsPriceUnit.text = currency ?: ApplicationMemory.getInstance().priceUnit
        }

        fun updateGoodsOriginPrice(originPrice: String?, currency: String?) {
            // The unit is prefixed with no separator; for example, unit "$" with originPrice "20"
            // shows "$20".
            viewBinding.tvGoodsDashPrice.text = (currency ?: ApplicationMemory.getInstance().priceUnit) + originPrice
        }

        fun updateGoodsCount(count: Int?) {
            // A null count is treated as 0, which shows the empty-state controls.
            val goodsCount = count ?: 0
            viewBinding.tvGoodsCount.text = goodsCount.toString()
            viewBinding.apply {
                // A positive count shows the counter and reduce button and hides the original
                // price. Zero or a negative count hides the counter and reduce button and shows
                // the original price.
                if (goodsCount > 0) {
                    tvGoodsCount.isVisible = true
                    ivReduceGoods.isVisible = true
                    ivAddGoods.isSelected = false
                    ivAddGoods.setImageResource(R.drawable.common_goods_reduce_btn_unselected_icon)
                    tvGoodsDashPrice.isVisible = false
                } else {
                    tvGoodsCount.isVisible = false
                    ivReduceGoods.isVisible = false
                    ivAddGoods.isSelected = true
                    ivAddGoods.setImageResource(R.drawable.common_goods_add_btn_selected_icon)
                    tvGoodsDashPrice.isVisible = true
                }
            }
        }
    }
}
