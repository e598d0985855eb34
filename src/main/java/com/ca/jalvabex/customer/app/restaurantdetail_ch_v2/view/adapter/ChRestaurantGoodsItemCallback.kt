/*
 * Tells DiffUtil how goods list rows relate across updates by comparing each item's snapshot. It
 * also builds partial-update payloads for rows whose contents changed.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter

import androidx.recyclerview.widget.DiffUtil

class ChRestaurantGoodsItemCallback : DiffUtil.ItemCallback<ChRestaurantGoodsListItem>() {

    override fun areItemsTheSame(
        oldItem: ChRestaurantGoodsListItem,
        newItem: ChRestaurantGoodsListItem
    ): Boolean {
        // Rows are matched by itemKey alone, so an item whose other fields change counts as
        // changed, not removed and reinserted.
        return oldItem.snapshot.itemKey == newItem.snapshot.itemKey
    }

    override fun areContentsTheSame(
        oldItem: ChRestaurantGoodsListItem,
        newItem: ChRestaurantGoodsListItem
    ): Boolean {
        return oldItem.snapshot == newItem.snapshot
    }

    override fun getChangePayload(
        oldItem: ChRestaurantGoodsListItem,
        newItem: ChRestaurantGoodsListItem
    ): Any? {
        val oldSnapshot = oldItem.snapshot
        val newSnapshot = newItem.snapshot
        // A price change returns null, meaning no payload, so the row is fully rebound.
        if (oldSnapshot.priceContent != newSnapshot.priceContent) {
            return null
        }
        // For example, count going from 2 to 3 together with a recommend change gives
        // [CountChanged(3), RecommendGoodsChanged]. If no listed field differs, or count only
        // changed to null, the empty list becomes null and the row is fully rebound.
        return buildList {
            if (oldSnapshot.count != newSnapshot.count) {
                newSnapshot.count?.let { add(ChRestaurantGoodsPayloadEvent.CountChanged(it)) }
            }
            if (oldSnapshot.isShowEstimated != newSnapshot.isShowEstimated) {
                add(ChRestaurantGoodsPayloadEvent.EstimatedPriceVisibilityChanged)
            }
            if (oldSnapshot.recommend != newSnapshot.recommend) {
                add(ChRestaurantGoodsPayloadEvent.RecommendGoodsChanged)
            }
            if (oldSnapshot.isProductCouponEnabled != newSnapshot.isProductCouponEnabled) {
                add(ChRestaurantGoodsPayloadEvent.ProductCouponEnabledChanged)
            }
            if (oldSnapshot.topLeftTag != newSnapshot.topLeftTag) {
                add(ChRestaurantGoodsPayloadEvent.TopLeftTagChanged)
            }
        }.takeIf { it.isNotEmpty() }
    }
}
