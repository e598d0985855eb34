package com.ca.jalvabex.address.create.view.widgets

/**
 * The bubble over the map's centre pin: the address name, and whether the tag beside it shows.
 */
data class AddressDetailMapBubbleViewData(
    val addressName: String?,
    val isShowTag: Boolean = false
)
