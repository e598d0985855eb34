/*
 * Binds the promotion rows of a restaurant card in the max shopping cart, each row an icon, a name
 * and a discounted amount, with list updates diffed by DiffUtil. Rows are identified by their name
 * alone and redrawn when the name, amount or icon changed.
 */
package com.ca.jalvabex.android.restaurant.maxshoppingcart.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ca.jalvabex.android.restaurant.databinding.MaxShoppingCartPromotionItemLayoutBinding
import ca.jalvabex.common.ktx.inflater
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartItemBean
import com.jalvabex.ca.dapter.FTBaseDifferAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * 购物车商家卡片内的优惠信息: one row per promotion (icon, name, discounted amount).
 */
class MaxShoppingCartPromotionInfoAdapter :
    FTBaseDifferAdapter<MaxShoppingCartItemBean.PromotionItem, MaxShoppingCartPromotionInfoAdapter.ViewHolder>(PromotionItemCallback()) {

    inner class ViewHolder(viewBinding: MaxShoppingCartPromotionItemLayoutBinding) :
        FTQuickViewHolderCompat<MaxShoppingCartPromotionItemLayoutBinding>(viewBinding)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(MaxShoppingCartPromotionItemLayoutBinding.inflate(parent.context.inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: MaxShoppingCartItemBean.PromotionItem?) {
        // A null item is skipped and the holder keeps what it last showed.
        item ?: return
        holder.viewBinding.apply {
            // Holders are reused, so a row without an icon hides the one a previous row loaded.
            if (item.icon.isNullOrEmpty()) {
                ivPromotion.visibility = View.GONE
            } else {
                ivPromotion.visibility = View.VISIBLE
                ivPromotion.loadThumbnail(item.icon)
            }
            tvPromotionName.text = item.name
            tvPromotionPrice.text = item.discountPrice
        }
    }

    private class PromotionItemCallback : DiffUtil.ItemCallback<MaxShoppingCartItemBean.PromotionItem>() {
        /**
         * The name is the only key, so two promotions with the same name count as one item to the
         * diff, and a renamed promotion shows as a removal plus an insertion.
         */
        override fun areItemsTheSame(
            oldItem: MaxShoppingCartItemBean.PromotionItem,
            newItem: MaxShoppingCartItemBean.PromotionItem
        ): Boolean = oldItem.name == newItem.name

        /**
         * Covers all three fields that onBindViewHolder binds, so any visible change triggers a
         * rebind.
         */
        override fun areContentsTheSame(
            oldItem: MaxShoppingCartItemBean.PromotionItem,
            newItem: MaxShoppingCartItemBean.PromotionItem
        ): Boolean = oldItem.name == newItem.name
                && oldItem.discountPrice == newItem.discountPrice
                && oldItem.icon == newItem.icon
    }
}
