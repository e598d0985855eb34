package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

/**
 * Which end of an errand an address is: where the runner picks up, or where he delivers.
 */
enum class ErrandAddressType {
    PICKUP_ADDRESS,
    DELIVERY_ADDRESS
}
