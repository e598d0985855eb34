package com.ca.jalvabex.model.address

import com.google.gson.annotations.SerializedName

/**
 * The cities of one country. The list is also stored as JSON in the city table, so the names must
 * stay as they are.
 */
data class CityListBean(
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("countryName")
    val countryName: String?,
    @SerializedName("cities")
    val cities: List<CityBean>,
)
