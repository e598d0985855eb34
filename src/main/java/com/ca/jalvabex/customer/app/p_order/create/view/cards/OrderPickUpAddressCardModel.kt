package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.model.order.create.PreOrderAddressEntity

/**
 * The pickup address card's data: whether the address may be changed, the address, and for a
 * group-buy address ("BulkAddress" type) the group's bulkSn.
 */
data class OrderPickUpAddressCardModel(
    val modifyAddressEnable: Boolean,
    val address: PreOrderAddressEntity?,
    val bulkSn: String?,
    val addressType: String?
)
