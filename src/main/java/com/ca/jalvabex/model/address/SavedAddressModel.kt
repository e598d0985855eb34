package com.ca.jalvabex.model.address

import com.google.gson.annotations.SerializedName

/**
 * The address as the save-address service returns it; SaveAddressUseCase turns it into a
 * UserAddressModel. Ids and coordinates come as strings.
 */
data class SavedAddressModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("wechatId")
    val wechatId: String?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("mobileCountryCode")
    val mobileCountryCode: String?,
    @SerializedName("mobileCountryName")
    val mobileCountryName: String?,
    /** See [IsForOtherAnnotation]. */
    @SerializedName("isOther")
    val isOther: Int,
    @SerializedName("ownerMobile")
    val ownerMobile: String?,
    @SerializedName("ownerMobileCountryCode")
    val ownerMobileCountryCode: String?,
    @SerializedName("ownerMobileCountryName")
    val ownerMobileCountryName: String?,
    @SerializedName("fullAddress")
    val fullAddress: String?,
    @SerializedName("detailAddress")
    val detailAddress: String?,
    @SerializedName("businessAddress")
    val businessAddress: String?,
    @SerializedName("placeId")
    val placeId: String?,
    @SerializedName("addressNote")
    val addressNote: String?,
    @SerializedName("unitNumber")
    val unitNumber: String?,
    @SerializedName("buzzCode")
    val buzzCode: String?,
    @SerializedName("longitude")
    val longitude: String?,
    @SerializedName("latitude")
    val latitude: String?,
)
