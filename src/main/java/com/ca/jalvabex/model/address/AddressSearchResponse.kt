package com.ca.jalvabex.model.address

import com.google.gson.annotations.SerializedName

/**
 * One page of an address search.
 */
data class AddressSearchResponse(
    @SerializedName("addressList")
    val addressList: List<AddressSearchModel>?,
    @SerializedName("hasNext")
    val hasNext: Boolean?,
)
