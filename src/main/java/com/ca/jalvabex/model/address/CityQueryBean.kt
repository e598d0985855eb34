package com.ca.jalvabex.model.address

import com.google.gson.annotations.SerializedName

/**
 * Answer of the city list service: the cities of every country.
 */
data class CityQueryBean(
    @SerializedName("countryCityList")
    val countryCityList: List<CityListBean>?,
)
