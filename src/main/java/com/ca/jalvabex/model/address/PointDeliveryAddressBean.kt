package com.ca.jalvabex.model.address

import com.google.gson.annotations.SerializedName

/**
 * The delivery points a restaurant hands orders over at, with the title shown above them.
 */
data class PointDeliveryAddressBean(
    @SerializedName("title")
    val title: String?,
    @SerializedName("addressList")
    val addressList: List<PointDeliveryAddressInfo>?,
)
