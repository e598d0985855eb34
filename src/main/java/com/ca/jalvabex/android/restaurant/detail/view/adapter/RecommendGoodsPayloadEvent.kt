/*
 * Closed set of change events: a new count, a new or null bottom-right tag, or a data-free
 * estimated-price visibility change.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import com.ca.jalvabex.model.good.GoodsBottomRightTagBean

sealed interface RecommendGoodsPayloadEvent {
    data class GoodsCountChanged(val count: Int) : RecommendGoodsPayloadEvent
    data class BottomRightTagChanged(val tag: GoodsBottomRightTagBean?) : RecommendGoodsPayloadEvent
    data object EstimatedPriceVisibilityChanged : RecommendGoodsPayloadEvent
}
