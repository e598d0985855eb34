package com.ca.jalvabex.customer.app.p_order.create.view.cards

import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderTimeEntity
import com.ca.jalvabex.model.order.create.PreOrderAddressEntity

/**
 * The pickup group's data, handed on to its map, address, contact name, mobile and pickup time
 * cards: the pickup address and restaurant logo, whether the address may be changed (null counts
 * as yes), the group-buy bulkSn and address type, the shipping type and the quote's order time.
 */
data class OrderPickUpAddressGroupCardModel(
    val address: PreOrderAddressEntity?,
    val restaurantLogo: String?,
    val modifyAddressEnable: Boolean?,
    val bulkSn: String?,
    val addressType: String?,
    val shippingType: Int?,
    val time: PreOrderTimeEntity?
)
