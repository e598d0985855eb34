/*
 * Multi-type adapter for the English similar-merchant list, routing each item to a normal-merchant
 * or divider listener by its item type.
 */
package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.adapter

import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.adapter.SimilarMerchantDividerItemAdapterListener
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.module.SimilarMerchantItemType
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapterCompat
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

class EnSimilarMerchantAdapter :
    FTBaseMultiItemAdapterCompat() {

    init {
        // View type comes from each item's own type, so items must carry one of the two types
        // registered here.
        addItemType(
            SimilarMerchantItemType.NORMAL_ITEM_TYPE.type,
            EnSimilarMerchantNormalItemAdapterListener()
        ).addItemType(
            SimilarMerchantItemType.DIVIDER_ITEM_TYPE.type,
            SimilarMerchantDividerItemAdapterListener()
        ).onItemViewType { position, list ->
            list[position].type
        }
    }


}
