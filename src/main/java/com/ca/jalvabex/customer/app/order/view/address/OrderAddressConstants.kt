package com.ca.jalvabex.customer.app.order.view.address

/**
 * Address kinds of the order pages. Besides self-pickup, the order goes to a fixed point for the
 * shared ("bulk") and batch ("BulkAddress") deliveries and for shop-pointed delivery; those are
 * shown with the pickup-style address card instead of the user's delivery address.
 */
class OrderAddressConstants {

    companion object {
        const val SHIPPING_TYPE_SELF_PICKUP = 0
        const val ADDRESS_TYPE_SHARE_DELIVERY = "bulk"
        const val ADDRESS_TYPE_BATCH_DELIVERY = "BulkAddress"
        const val ADDRESS_TYPE_SHOP_POINTED_DELIVERY = "SHOP_POINTED_DELIVERY"

        /**
         * True for self-pickup and for the fixed-point address types.
         */
        @JvmStatic
        fun isDisplayPickAddressCardStyle(shippingType: Int?, addressType: String?): Boolean {
            return shippingType == SHIPPING_TYPE_SELF_PICKUP
                    || addressType == ADDRESS_TYPE_SHARE_DELIVERY
                    || addressType == ADDRESS_TYPE_BATCH_DELIVERY
                    || addressType == ADDRESS_TYPE_SHOP_POINTED_DELIVERY
        }
    }
}
