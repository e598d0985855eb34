package com.ca.jalvabex.android.vip.manager.adapter

import com.ca.jalvabex.domain.vip.VipManagerRecordsItemType
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapterCompat

class VipManagerRecordsAdapter : FTBaseMultiItemAdapterCompat() {
    init {
        // Every type an item can report must be registered here, because onItemViewType passes the
        // item's own type through unchanged.
        addItemType(VipManagerRecordsItemType.STATUS_CARD.type,statusCardVHItemAdapterListener)
            .addItemType(VipManagerRecordsItemType.RENEWAL_TIPS.type,renewTipsVHItemAdapterListener)
            .addItemType(VipManagerRecordsItemType.RECORDS_TITLE.type,recordsTitleVHItemAdapterListener)
            .addItemType(VipManagerRecordsItemType.RECORD_DETAIL.type,recordsItemVHItemAdapterListener)
            .addItemType(VipManagerRecordsItemType.FOOTER_TIPS.type,footerTipsVHItemAdapterListener)
            .onItemViewType { position, list ->
                // the view type is the item's own type
                (list[position]).type
            }
    }
}
