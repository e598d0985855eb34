package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean

/**
 * Takes events given singly or inside lists and keeps their order; any other payload is dropped.
 */
internal fun List<Any>.toChRestaurantGoodsPayloadEvents(): List<ChRestaurantGoodsPayloadEvent> {
    return flatMap { payload ->
        when (payload) {
            is ChRestaurantGoodsPayloadEvent -> listOf(payload)
            is List<*> -> payload.filterIsInstance<ChRestaurantGoodsPayloadEvent>()
            else -> emptyList()
        }
    }
}

internal fun GoodsListViewTypeBean.toChRestaurantGoodsListSnapshot(index: Int): ChRestaurantGoodsListSnapshot {
    // Type 8 keys come from the coupon id and all other types from their own id; a null id counts
    // as blank.
    val stableId = if (type == 8) {
        productCouponData?.id.orEmpty()
    } else {
        id.orEmpty()
    }
    // A blank id falls back to the index, so type 3 at index 5 gives "3:position:5", and that key
    // shifts when rows move. Recommend is kept only when its title is not blank, and null goods
    // are skipped. Price content is built only for types 3 and 6.
    return ChRestaurantGoodsListSnapshot(
        itemKey = "$type:${stableId.ifBlank { "position:$index" }}",
        count = when (type) {
            // Missing data reads as 0; other types get null.
            3, 4, 6 -> goodsData?.shopCartCount ?: 0
            8 -> productCouponData?.skuCount ?: 0
            else -> null
        },
        isShowEstimated = goodsData?.isShowEstimated,
        recommend = goodsData?.recommend?.takeIf { !it.title.isNullOrBlank() }?.let { recommend ->
            ChRestaurantRecommendGoodsSnapshot(
                title = recommend.title.orEmpty(),
                goods = recommend.goods.orEmpty().filterNotNull().map { item ->
                    ChRestaurantRecommendGoodsItemSnapshot(
                        goodsId = item.goodsId.orEmpty(),
                        shopCartCount = item.shopCartCount,
                        isShowEstimated = item.isShowEstimated
                    )
                }
            )
        },
        isProductCouponEnabled = productCouponData?.isEnable,
        priceContent = goodsData?.takeIf { type == 3 || type == 6 }?.let { value ->
            ChRestaurantGoodsPriceSnapshot(
                currency = value.currency,
                orderPrice = value.orderPrice,
                displayDashPrice = value.displayDashPrice,
                isDisplayEstimatedLabel = value.isDisplayEstimatedLabel,
                isUserVip = value.isUserVip,
                vipPrice = value.vipPrice,
                vipLimit = value.vipLimit,
                estimatedPrice = value.estimatedPrice,
                priceTitle = value.priceTitle,
                topLeftTag = value.topLeftTag?.let { tag ->
                    ChRestaurantGoodsTagSnapshot(title = tag.title, tagType = tag.tagType)
                }
            )
        },
        topLeftTag = goodsData?.topLeftTag?.let { value ->
            ChRestaurantGoodsTagSnapshot(title = value.title, tagType = value.tagType)
        }
    )
}

internal fun GoodsListViewTypeBean.toChRestaurantGoodsListItem(index: Int): ChRestaurantGoodsListItem {
    return ChRestaurantGoodsListItem(
        data = this,
        snapshot = toChRestaurantGoodsListSnapshot(index)
    )
}
