package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.model.order.create.PreOrderAddressEntity

/**
 * The take-out address card's data: the chosen address (null when none), whether it may be
 * changed, and the shipping type / batch the change-address page needs.
 */
data class TakeOutAddressCardModel(
    val shippingType: Int?,
    val address: PreOrderAddressEntity?,
    val addressModifyEnable: Boolean,
    val bulkSn: String?,
    val batchCode: String?
)
