/*
 * Binds the goods of one restaurant card in the max shopping cart from CardItemsBean items, with
 * list updates computed by a DiffUtil callback. Each bind sets the text and visibility of every
 * view it touches, so a recycled row does not show a previous good's tag, original price or
 * attributes. The diff treats two rows as the same good when both itemId and skuId match, and
 * rebinds it only when one of the displayed fields changed.
 */
package com.ca.jalvabex.android.restaurant.maxshoppingcart.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.MaxShoppingCartGoodsItemLayoutBinding
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ui.image.defaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartItemBean
import com.jalvabex.ca.dapter.FTBaseDifferAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * 购物车商家卡片内的商品列表: one row per good (picture, tag, name, attributes, count, prices).
 */
class MaxShoppingCartGoodsListAdapter :
    FTBaseDifferAdapter<MaxShoppingCartItemBean.CardItemsBean, MaxShoppingCartGoodsListAdapter.ViewHolder>(GoodsItemCallback()) {

    inner class ViewHolder(viewBinding: MaxShoppingCartGoodsItemLayoutBinding) :
        FTQuickViewHolderCompat<MaxShoppingCartGoodsItemLayoutBinding>(viewBinding)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(MaxShoppingCartGoodsItemLayoutBinding.inflate(parent.context.inflater, parent, false))
    }

    /**
     * A null item is skipped, leaving the holder's previous content in place.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: MaxShoppingCartItemBean.CardItemsBean?) {
        item ?: return
        holder.viewBinding.apply {
            tvGoodsIntegral.text = item.normalTag
            tvGoodsIntegral.visibility = if (item.normalTag.isNullOrEmpty()) View.GONE else View.VISIBLE
            ivGoods.loadThumbnail(item.skuPic, options = defaultGoodsImageRequestOptions)
            // An appointment-time good shows its text tag instead of the icon tag.
            if (item.isAppointTimeGood) {
                tvAppointTimeTag.visibility = View.VISIBLE
                ivGoodsTag.visibility = View.GONE
            } else {
                tvAppointTimeTag.visibility = View.GONE
                // Without the appointment tag, the icon tag shows only when icon is non-empty, so
                // an empty icon also hides a tag loaded for a reused row.
                if (item.icon.isNullOrEmpty()) {
                    ivGoodsTag.visibility = View.GONE
                } else {
                    ivGoodsTag.visibility = View.VISIBLE
                    ivGoodsTag.loadThumbnail(item.icon)
                }
            }
            tvGoodsName.text = item.skuName
            tvGoodsFinalPrice.setTextColor(ContextCompat.getColor(root.context, R.color.common_color_FB4E44))
            tvGoodsFinalPrice.text = item.finalPrice
            // The count gets an x prefix, so a count of 2 reads x2.
            tvGoodsCount.text = "x" + item.count
            tvGoodsOriginPrice.visibility = if (item.originPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvGoodsOriginPrice.text = item.originPrice
            tvGoodsTag.visibility = if (item.attributeMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvGoodsTag.text = item.attributeMessage
        }
    }

    private class GoodsItemCallback : DiffUtil.ItemCallback<MaxShoppingCartItemBean.CardItemsBean>() {
        /**
         * Identity needs both itemId and skuId to match, so the same item id with a different sku
         * counts as a removal plus an insertion rather than a change.
         */
        override fun areItemsTheSame(
            oldItem: MaxShoppingCartItemBean.CardItemsBean,
            newItem: MaxShoppingCartItemBean.CardItemsBean
        ): Boolean = oldItem.itemId == newItem.itemId && oldItem.skuId == newItem.skuId

        /**
         * Compares exactly the fields onBindViewHolder shows; a change in any other field of the
         * bean does not rebind the row.
         */
        override fun areContentsTheSame(
            oldItem: MaxShoppingCartItemBean.CardItemsBean,
            newItem: MaxShoppingCartItemBean.CardItemsBean
        ): Boolean = oldItem.skuName == newItem.skuName
                && oldItem.skuPic == newItem.skuPic
                && oldItem.count == newItem.count
                && oldItem.finalPrice == newItem.finalPrice
                && oldItem.originPrice == newItem.originPrice
                && oldItem.attributeMessage == newItem.attributeMessage
                && oldItem.icon == newItem.icon
                && oldItem.normalTag == newItem.normalTag
                && oldItem.isAppointTimeGood == newItem.isAppointTimeGood
    }
}
