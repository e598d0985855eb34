package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.model

import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * One page of the similar merchant list as the adapter shows it, with the paging state.
 */
data class ChSimilarMerchantUIModuleBean(
    val sessionId: String?,
    val hasNext: Boolean?,
    val similarMerchantList: List<MultiTypeItemData<*>>?
)
