package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.customer.app.order.model.SuggestAddressEntity

/**
 * The "no delivery address yet" card's data: the address the server suggests (null hides the row)
 * and the shipping type / batch the change-address page needs.
 */
data class OrderTakeOutMissAddressCardModel(
    val shippingType: Int?,
    val suggestAddress: SuggestAddressEntity?,
    val bulkSn: String?,
    val batchCode: String?
)
