/*
 * Holds a remark decoded by Gson from the iconUrl and content keys, exposing non-null text and a
 * flag for address remarks. It is also Parcelable, with its three fields written and read in
 * constructor order.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemarkInfo(
    @SerializedName(value = "iconUrl")
    private val _iconUrl: String?,
    @SerializedName(value = "content")
    private val _content: String?,
    private val type: String?
) : Parcelable {

    /**
     * True only for the exact, case-sensitive type "ADDRESS"; a null type gives false.
     */
    val isShowAddressMore: Boolean
        get() = type == "ADDRESS"

    /**
     * A null raw value becomes an empty string, so callers need no null checks.
     */
    val iconUrl: String
        get() {
            return _iconUrl.orEmpty()
        }

    val content: String
        get() {
            return _content.orEmpty()
        }

    /**
     * The read order must match writeToParcel, which writes the raw nullable fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_iconUrl)
        parcel.writeString(_content)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemarkInfo> {
        override fun createFromParcel(parcel: Parcel): RemarkInfo {
            return RemarkInfo(parcel)
        }

        override fun newArray(size: Int): Array<RemarkInfo?> {
            return arrayOfNulls(size)
        }
    }
}
