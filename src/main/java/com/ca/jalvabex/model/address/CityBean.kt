package com.ca.jalvabex.model.address

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A city the app serves, as the city list returns it; passed to the city list page in the intent.
 */
@Parcelize
data class CityBean(
    @SerializedName("cityId")
    val cityId: String?,
    @SerializedName("city")
    val city: String?,
    /** State or province of the city. */
    @SerializedName("state")
    val state: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    /** Service area (wechat) the city belongs to. */
    @SerializedName("wechatId")
    val wechatId: Int,
    /** How addresses are written in the city. */
    @SerializedName("addressFormat")
    val addressFormat: String?,
    /** Latitude of the city centre. */
    @SerializedName("lat")
    val lat: Double,
    /** Longitude of the city centre. */
    @SerializedName("lng")
    val lng: Double,
) : Parcelable
