/*
 * Holds the inputs for one delivery-info sub-card and derives two address rules from the shipping
 * type. Both derived values treat shipping type 0 as a type that has no address.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import com.ca.jalvabex.model.order.detail.OrderDetailAddressBean
import com.ca.jalvabex.model.order.detail.OrderDetailDeliveryInfoCardBean
import com.ca.jalvabex.model.order.detail.OrderDetailDeliveryInfoType

data class OrderDetailDeliveryInfoSubCardData(
    val shippingType: Int,
    val data: OrderDetailDeliveryInfoCardBean?,
    val deliveryInstructions: String? = null,
    val address: OrderDetailAddressBean? = null
) {

    // Shipping type 0 never shows an address
    val alwaysShowTypeList: List<String> =
        if (shippingType == 0) {
            emptyList()
        } else {
            // Any non-zero shipping type yields a one-entry list holding the ADDRESS type string.
            // It is computed once, when the object is built.
            listOf(OrderDetailDeliveryInfoType.ADDRESS.type)
        }


    /**
     * Returns the address only when it exists, the shipping type is not 0, and addressDetails or
     * fullAddress has text. For example, type 1 with only fullAddress set returns the address,
     * while type 0 returns null.
     */
    val displayAddress: OrderDetailAddressBean?
        get() {
            if (address != null &&
                shippingType != 0 &&
                (address.addressDetails.isNotNullOrEmptyOrBlank() || address.fullAddress.isNotNullOrEmptyOrBlank())
            ) {
                return address
            }
            return null
        }

}
