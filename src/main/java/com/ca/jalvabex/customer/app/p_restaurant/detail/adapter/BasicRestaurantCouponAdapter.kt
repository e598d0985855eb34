/*
 * Holds the rows of a restaurant coupon list in one mutable list and serves them to a
 * RecyclerView. Subclasses map each numeric row type to a holder. bindData replaces the rows, a
 * tap on the "more" row grows the list in place, and updateCouponData patches one row that it
 * finds by card id. Coupon taps leave through couponClickBlock, which subclasses wire into the
 * holders they create.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.onNoDoubleClickListener

import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder.CouponItemHolder
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder.DeityPackItemHolder
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder.MoreItemHolder
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder.TitleItemHolder
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder.VipCouponItemHolder
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.storeoffers.StoreOffersViewTypeBean

abstract class BasicRestaurantCouponAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var couponItems = mutableListOf<StoreOffersViewTypeBean>()
    /**
     * Holders read this when a row is tapped, so a listener set after the rows are shown still
     * takes effect.
     */
    var couponClickBlock: ((StoreOffersBean) -> Unit)? = null

    fun bindData(couponItems: List<StoreOffersViewTypeBean>) {
        // Copies the rows into the adapter's own list instead of keeping the caller's list, then
        // redraws every row.
        this.couponItems.clear()
        this.couponItems.addAll(couponItems)
        notifyDataSetChanged()
    }

    fun bindCouponClickListener(onCouponClick: ((StoreOffersBean) -> Unit)?) {
        this.couponClickBlock = onCouponClick
    }

    override fun getItemCount(): Int {
        return couponItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return couponItems[position].type
    }

    // Type 6 is the "more" row
    fun lastItemViewIsMoreType() = couponItems.lastOrNull()?.type == 6

    fun expandCouponList(hideCouponList: List<StoreOffersViewTypeBean>?, position: Int) {
        if (!hideCouponList.isNullOrEmpty()) {
            // Drops the last row, which is taken to be the "more" row, and appends the hidden rows
            // in its place. A null or empty list leaves the rows unchanged.
            couponItems.removeLastOrNull()
            couponItems.addAll(hideCouponList)
            notifyDataSetChanged()
        }
    }

    fun updateCouponData(data: StoreOffersBean) {
        // findItemFromData gives the first matching index or -1. The row is patched and redrawn
        // only when checkPosition accepts that index.
        val position = findItemFromData(data)
        if (couponItems.checkPosition(position)) {
            (couponItems[position].updateCouponItemData(data))
            notifyItemChanged(position)
        }
    }

    private fun findItemFromData(data: StoreOffersBean): Int {
        couponItems.forEachIndexed { index, item ->
            if (compareCouponData(data, item)) {
                return index
            }
        }
        return -1
    }

    private fun compareCouponData(
        data: StoreOffersBean,
        itemData: StoreOffersViewTypeBean,
    ): Boolean {
        // Only coupon, gift pack and VIP coupon rows carry a card id
        if (itemData.type != 1 && itemData.type != 3 && itemData.type != 5) {
            return false
        }
        // For example, a type 1 row whose couponItem.cardId equals data.cardId matches. Title and
        // "more" rows never match.
        return data.cardId == itemData.couponItem.cardId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = couponItems[position]
        when (holder) {
            is TitleItemHolder -> {
                holder.onBindViewHolder(itemData)
            }
            is MoreItemHolder -> {
                holder.onBindViewHolder(itemData)
                // The tap expands the list with the hidden rows carried by this "more" row's own
                // bean.
                holder.itemView.onNoDoubleClickListener {
                    expandCouponList(itemData.moreItemData, position)
                }
            }
            is VipCouponItemHolder -> {
                holder.onBindViewHolder(itemData)
            }
            is CouponItemHolder -> {
                holder.onBindViewHolder(itemData)
            }
            is DeityPackItemHolder -> {
                holder.onBindViewHolder(itemData)
            }
        }
    }
}
