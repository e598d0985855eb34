package com.ca.jalvabex.customer.app.p_order.create.view.widgets

/**
 * The floating address bar's data: the address line (blank when the order has none yet), the
 * receiver, and whether the page shows the shipping-type tab above it.
 */
data class AddressFloatingCardModel(
    val address: String?,
    val userName: String?,
    val userMobile: String?,
    val hasShippingTypeTab: Boolean
)
