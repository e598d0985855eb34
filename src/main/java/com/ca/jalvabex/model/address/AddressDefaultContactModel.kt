package com.ca.jalvabex.model.address

import com.google.gson.annotations.SerializedName

/**
 * Contact details offered for a new address: the mobile numbers the user used before.
 */
data class AddressDefaultContactModel(
    @SerializedName("mobileInfos")
    val mobileInfos: List<AddressRecommendMobileInfoData>?,
)
