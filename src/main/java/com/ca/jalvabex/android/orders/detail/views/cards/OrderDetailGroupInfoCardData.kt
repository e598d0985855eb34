/*
 * Input for the group info card that bundles the order and delivery beans with the shipping type
 * and top-take-number flag. It derives the title, the take number and whether an address can be
 * shown.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.model.order.detail.OrderDetailAddressBean
import com.ca.jalvabex.model.order.detail.OrderDetailDeliveryInfoCardBean
import com.ca.jalvabex.model.order.detail.OrderDetailOrderInfoCardBean

data class OrderDetailGroupInfoCardData(
    val shippingType: Int,
    val orderInfo: OrderDetailOrderInfoCardBean?,
    val deliveryInfo: OrderDetailDeliveryInfoCardBean?,
    val deliveryInstructions: String?,
    val address: OrderDetailAddressBean?,
    val showTopTakeNumber: Boolean
) {
    /**
     * Evaluated once at construction, and null when orderInfo is null.
     */
    private val _orderTakeNum = orderInfo?.getTakeNumber()
    val orderTakeNum: String?
        get() = _orderTakeNum

    /**
     * Empty string when there is no order info or it has no title.
     */
    val title: String
        get() = orderInfo?.title ?: ""

    /**
     * True only for a non-zero shippingType with an address whose details or full address is
     * non-blank, so shippingType 0 always gives false.
     */
    val hasDisplayAddress: Boolean
        get() = shippingType != 0 && address != null
                && (address.addressDetails.isNotNullOrEmptyOrBlank() || address.fullAddress.isNotNullOrEmptyOrBlank())
}
