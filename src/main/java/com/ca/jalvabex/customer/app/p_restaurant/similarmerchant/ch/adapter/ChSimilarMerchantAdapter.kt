/*
 * Serves the similar-merchant list with two row kinds, restaurant rows and divider rows, each
 * bound by its own listener.
 */
package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.adapter

import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.adapter.SimilarMerchantDividerItemAdapterListener
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.module.SimilarMerchantItemType
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapterCompat

/**
 * ch 相似商家列表
 */
class ChSimilarMerchantAdapter : FTBaseMultiItemAdapterCompat() {

    /**
     * The view type of each row is the item's own `type` field, so every item must carry one of
     * these two registered values.
     */
    init {
        addItemType(SimilarMerchantItemType.NORMAL_ITEM_TYPE.type, ChSimilarMerchantNormalItemAdapterListener())
            .addItemType(SimilarMerchantItemType.DIVIDER_ITEM_TYPE.type, SimilarMerchantDividerItemAdapterListener())
            .onItemViewType { position, list ->
                list[position].type
            }
    }
}
