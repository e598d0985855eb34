package com.ca.jalvabex.customer.app.p_user.vip.model

import com.ca.jalvabex.domain.vip.VipManagerRecordsItemType
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * The membership manager page: the status card, the renewal tip, the purchase records under their
 * title and the footer tip. [toItemList] lays them out as the rows of the records list.
 */
data class VipManagerInfoData(
    val effectiveData: EffectiveData?,
    val renewalTips: String?,
    val recordsTitle: String?,
    val records: List<VipRecordsData>?,
    val footerTips: String?
) {

    /**
     * The rows in page order; a part the server left out (null or blank) gives no row, and the
     * title is shown only above at least one record.
     */
    fun toItemList(): List<MultiTypeItemData<*>> {
        val list = mutableListOf<MultiTypeItemData<*>>()
        effectiveData?.let { list.add(MultiTypeItemData(VipManagerRecordsItemType.STATUS_CARD.type, it)) }
        renewalTips?.takeIf { it.isNotBlank() }?.let {
            list.add(MultiTypeItemData(VipManagerRecordsItemType.RENEWAL_TIPS.type, it))
        }
        val recordList = records.orEmpty()
        if (recordList.isNotEmpty()) {
            recordsTitle?.takeIf { it.isNotBlank() }?.let {
                list.add(MultiTypeItemData(VipManagerRecordsItemType.RECORDS_TITLE.type, it))
            }
            recordList.forEach { list.add(MultiTypeItemData(VipManagerRecordsItemType.RECORD_DETAIL.type, it)) }
        }
        footerTips?.takeIf { it.isNotBlank() }?.let {
            list.add(MultiTypeItemData(VipManagerRecordsItemType.FOOTER_TIPS.type, it))
        }
        return list
    }
}
