package com.ca.jalvabex.customer.app.address.model

/**
 * The addresses a bulk delivery can go to, with the prompt shown above the list (may be empty).
 */
data class BulkAddressListModel(
    val addressList: MutableList<BulkAddressBean>? = null,
    val desc: String? = null
)
