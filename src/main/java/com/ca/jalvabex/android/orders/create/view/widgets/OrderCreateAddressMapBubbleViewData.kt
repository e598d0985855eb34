package com.ca.jalvabex.android.orders.create.view.widgets

/**
 * The bubble over the order map's centre pin: the address name, and whether the tag beside it
 * shows (the address page's bubble, AddressDetailMapBubbleViewData, carries the same pair).
 */
data class OrderCreateAddressMapBubbleViewData(
    val addressName: String?,
    val isShowTag: Boolean = false
)
