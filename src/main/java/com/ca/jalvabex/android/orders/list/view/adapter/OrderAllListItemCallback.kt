/*
 * Tells a RecyclerView differ when two order-list entries are the same row and when to rebind
 * them. Rows match by id, and contents compare only the card model that fits the new item's type.
 */
package com.ca.jalvabex.android.orders.list.view.adapter

import androidx.recyclerview.widget.DiffUtil

import com.ca.jalvabex.model.order.list.OrderListUIModel

class OrderAllListItemCallback : DiffUtil.ItemCallback<OrderListUIModel>() {
    override fun areItemsTheSame(
        oldItem: OrderListUIModel,
        newItem: OrderListUIModel
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: OrderListUIModel,
        newItem: OrderListUIModel
    ): Boolean {
        // A new item flagged for forced refresh always counts as changed, so its row is rebound
        // even when its card model is equal.
        return differContentsTheSame(oldItem, newItem) && !newItem.isForceRefresh
    }

    private fun differContentsTheSame(
        oldItem: OrderListUIModel,
        newItem: OrderListUIModel
    ): Boolean {
        // The branch follows the new item's type, with the checks tried in order. An item matching
        // none of them compares the single-restaurant card.
        return if (newItem.isRestaurantAndGoodsType()) {
            newItem.orderListRestaurantAndGoodsCardModel == oldItem.orderListRestaurantAndGoodsCardModel
        } else if (newItem.isUnpaidType()) {
            newItem.orderListUnpaidCardModel == oldItem.orderListUnpaidCardModel
        } else if (newItem.isMapType()) {
            newItem.orderListMapCardModel == oldItem.orderListMapCardModel
        } else if (newItem.isBannerType()) {
            newItem.markingAdsBannerModel == oldItem.markingAdsBannerModel
        } else {
            newItem.orderListSingleRestaurantCardModel == oldItem.orderListSingleRestaurantCardModel
        }
    }
}
