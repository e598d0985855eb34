/*
 * Holds one corporate-dining institution, read by Gson from the named JSON keys and passed as a
 * Parcelable. Coordinates arrive as strings and are exposed as doubles by the lat and lon getters.
 * The parcel constructor reads seven strings in the same order that writeToParcel writes them.
 */
package com.ca.jalvabex.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CorporateDiningInfoModel(
    @SerializedName("institutionId")
    val institutionId: String?,
    @SerializedName("institutionUserId")
    val institutionUserId: String?,
    @SerializedName("institutionName")
    val institutionName: String?,
    @SerializedName("wechatId")
    val wechatId: String?,
    @SerializedName("lat")
    private val _lat: String?,
    @SerializedName("lon")
    private val _lon: String?,
    @SerializedName("city")
    val city : String?
) : Parcelable {

    val lat : Double
        get() {
            // A missing or unparsable value such as "abc" yields 0.0, which cannot be told apart
            // from a real zero coordinate.
            return _lat?.toDoubleOrNull() ?: 0.0
        }
    val lon : Double
        get() {
            return _lon?.toDoubleOrNull() ?: 0.0
        }

    /**
     * The reads are positional, so reordering either this list or the writes would shift every
     * field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(institutionId)
        parcel.writeString(institutionUserId)
        parcel.writeString(institutionName)
        parcel.writeString(wechatId)
        // The raw strings are written rather than the parsed doubles, so an unparsable value stays
        // unchanged across the parcel.
        parcel.writeString(_lat)
        parcel.writeString(_lon)
        parcel.writeString(city)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CorporateDiningInfoModel> {
        override fun createFromParcel(parcel: Parcel): CorporateDiningInfoModel {
            return CorporateDiningInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<CorporateDiningInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
