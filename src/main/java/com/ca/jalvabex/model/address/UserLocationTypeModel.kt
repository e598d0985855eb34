package com.ca.jalvabex.model.address

/**
 * One row of the address change page: [type] is its view type (see
 * [UserLocationAddressTypeModelDelegate]) and [data] what the row shows.
 */
data class UserLocationTypeModel<T>(
    val type: Int,
    val data: T?,
)
