/*
 * Holds its own copy of the cart rows, and setData replaces that copy wholesale and redraws every
 * row. Each bind runs through the open per-part methods of the inner Holder, which a subclass can
 * override one by one. Click listeners are set again on every bind and read the adapter's block
 * fields at tap time, so a block set after binding still takes effect, and a block never set makes
 * its tap do nothing.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantMiniShopCartGoodsItemLayoutBinding
import com.ca.jalvabex.domain.logic.request.RequestUtils
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 * The goods rows of the mini shop cart dialog ([MiniShopCartDialogFragment]): photo, appointment or
 * icon tag, name, attributes with the modify entry, prices and the plus/minus count. Taps are handed
 * to the blocks set by the dialog; [BulkMiniShopCartAdapter] hides the edit entries.
 */
open class MiniShopCartAdapter : RecyclerView.Adapter<MiniShopCartAdapter.Holder>() {

    /**
     * Filled by copying in setData, so later changes to the caller's list do not reach the adapter
     * until setData is called again.
     */
    private val items = mutableListOf<MiniShopCartBean.CardItemsBean>()

    /**
     * These stay null until the dialog sets them. Every listener calls them with ?., so a tap
     * before that is ignored.
     */
    private var onGoodsAttributeClickBlock: ((MiniShopCartBean.CardItemsBean) -> Unit)? = null
    private var onGoodsItemClickBlock: ((MiniShopCartBean.CardItemsBean) -> Unit)? = null
    private var onGoodsReduceClickBlock: ((MiniShopCartBean.CardItemsBean) -> Unit)? = null
    private var onGoodsAddClickBlock: ((MiniShopCartBean.CardItemsBean) -> Unit)? = null

    fun setOnGoodsAttributeClickBlock(block: (MiniShopCartBean.CardItemsBean) -> Unit) {
        onGoodsAttributeClickBlock = block
    }

    fun setOnGoodsItemClickBlock(block: (MiniShopCartBean.CardItemsBean) -> Unit) {
        onGoodsItemClickBlock = block
    }

    fun setOnGoodsReduceClickBlock(block: (MiniShopCartBean.CardItemsBean) -> Unit) {
        onGoodsReduceClickBlock = block
    }

    fun setOnGoodsAddClickBlock(block: (MiniShopCartBean.CardItemsBean) -> Unit) {
        onGoodsAddClickBlock = block
    }

    /** Replaces all rows. */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<MiniShopCartBean.CardItemsBean>) {
        // Clearing before adding makes this a replacement rather than an append; an empty list
        // leaves no rows.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            RestaurantMiniShopCartGoodsItemLayoutBinding.inflate(
                getInflater(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The class is inner so its listeners can reach the adapter's block fields, and open together
     * with its bind parts so a subclass can change single parts.
     */
    open inner class Holder(val viewBinding: RestaurantMiniShopCartGoodsItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Every part is set again because a recycled holder still carries the view state of the
         * row it showed before.
         */
        fun bind(data: MiniShopCartBean.CardItemsBean) {
            bindGoodsPhoto(data)
            bindGoodsName(data)
            bindGoodsAttributes(data)
            bindGoodsPrice(data)
            bindGoodsCount(data)
            viewBinding.root.setOnClickListener { onGoodsItemClickBlock?.invoke(data) }
        }

        open fun bindGoodsPhoto(data: MiniShopCartBean.CardItemsBean) {
            viewBinding.ivGoodsPic.run {
                if (data.skuPic.isNullOrEmpty()) {
                    // A missing photo skips loading and shows the placeholder at once; a failing
                    // URL ends on the same image through setErrorHolder.
                    setImageResource(R.mipmap.ph_goods)
                } else {
                    setErrorHolder(R.mipmap.ph_goods).setPlaceHolder(R.mipmap.ph_goods)
                        .loadImageByUrl(RequestUtils.assembleImageUrl(data.skuPic))
                }
            }
            // An appointment-time goods shows its time tag instead of the icon tag.
            if (data.isAppointTimeGood) {
                viewBinding.tvAppointTimeTag.visibility = View.VISIBLE
                viewBinding.ivGoodsTag.visibility = View.GONE
            } else {
                viewBinding.tvAppointTimeTag.visibility = View.GONE
                if (data.icon.isNullOrEmpty()) {
                    viewBinding.ivGoodsTag.visibility = View.GONE
                } else {
                    viewBinding.ivGoodsTag.visibility = View.VISIBLE
                    viewBinding.ivGoodsTag.loadImageByUrl(RequestUtils.assembleImageUrl(data.icon))
                }
            }
        }

        open fun bindGoodsName(data: MiniShopCartBean.CardItemsBean) {
            viewBinding.goodsNameTv.text = data.skuName
            // The arrow is set visible on every bind, so a recycled row never keeps a hidden
            // arrow.
            viewBinding.ivRightMiniCart.visibility = View.VISIBLE
        }

        open fun bindGoodsAttributes(data: MiniShopCartBean.CardItemsBean) {
            val attributes = data.attributeMessage
            viewBinding.goodsAttributesDescTv.text = attributes
            // The block is hidden when attributeMessage is null or empty, while the modify icon is
            // still set visible on every bind.
            viewBinding.goodsAttributesLayout.visibility =
                if (attributes.isNullOrEmpty()) View.GONE else View.VISIBLE
            viewBinding.goodsAttributesModifyIv.visibility = View.VISIBLE
            viewBinding.goodsAttributesLayout.setOnClickListener {
                onGoodsAttributeClickBlock?.invoke(data)
            }
        }

        open fun bindGoodsPrice(data: MiniShopCartBean.CardItemsBean) {
            viewBinding.tvMiniCartFinalPrice.text = data.finalPrice
            viewBinding.tvMiniCartOriginPrice.run {
                if (data.originPrice.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    // The strike-through flag is OR-ed in, so the paint's other flags are kept.
                    paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    text = data.originPrice
                }
            }
        }

        open fun bindGoodsCount(data: MiniShopCartBean.CardItemsBean) {
            // A null count is treated as 0. At 0 the minus sign and the number become INVISIBLE
            // rather than GONE, so they keep their space in the layout.
            val count = data.count ?: 0
            viewBinding.tvPlusMinusCount.text = count.toString()
            viewBinding.ivMinusSign.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
            viewBinding.tvPlusMinusCount.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
            // Plus and minus only report the tapped row; changing the count and refreshing the
            // list are left to whoever set the blocks.
            viewBinding.ivPlusSign.setOnClickListener { onGoodsAddClickBlock?.invoke(data) }
            viewBinding.ivMinusSign.setOnClickListener { onGoodsReduceClickBlock?.invoke(data) }
        }
    }
}
