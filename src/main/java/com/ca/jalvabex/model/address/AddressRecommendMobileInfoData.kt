package com.ca.jalvabex.model.address

import com.google.gson.annotations.SerializedName

/**
 * A mobile number the user used before, offered when an address is filled in.
 */
data class AddressRecommendMobileInfoData(
    @SerializedName("mobile")
    val mobile: String?,
    /** Dialling code, with or without the leading "+". */
    @SerializedName("mobileCountryCode")
    val mobileCountryCode: String?,
    @SerializedName("mobileCountryName")
    val mobileCountryName: String?,
)
