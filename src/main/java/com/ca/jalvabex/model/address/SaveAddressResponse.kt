package com.ca.jalvabex.model.address

import com.google.gson.annotations.SerializedName

/**
 * Answer of the save-address service: the saved address, or the similar addresses the user must
 * choose from when the typed one is ambiguous.
 */
data class SaveAddressResponse(
    @SerializedName("addressVo")
    val addressVo: SavedAddressModel?,
    @SerializedName("ambiguityAddress")
    val ambiguityAddress: List<AddressSearchModel>?,
)
