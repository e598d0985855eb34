/*
 * Holds a purchase flag and a purchase-times text read by Gson, gives them to callers through
 * non-null getters, and packs both into a Parcel. writeToParcel and createFromParcel use the same
 * order: a presence flag, then the optional count, then the text.
 */
package com.ca.jalvabex.model.good

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 *  购买商品显示信息
 */
data class HaveBoughtInfo(
        @SerializedName("haveBought")
        private val _haveBought: Int?,
        @SerializedName("boughtTimesDesc")
        private val _boughtTimesDesc: String?
) : Parcelable {


    /**
     * Only a raw value of exactly 1 gives true; null, 0 or any other number give false.
     */
    val isHaveBought: Boolean
        get() = _haveBought != null && _haveBought == 1

    val rawBoughtTimesDesc: String?
        get() = _boughtTimesDesc

    val boughtTimesDesc: String
        get() = _boughtTimesDesc ?: ""

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading flag marks whether the count follows
        if (_haveBought == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_haveBought)
        }
        dest.writeString(_boughtTimesDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HaveBoughtInfo> {
        override fun createFromParcel(parcel: Parcel): HaveBoughtInfo {
            // A nonzero flag means the next int is the count, matching writeToParcel.
            return HaveBoughtInfo(if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<HaveBoughtInfo?> {
            return arrayOfNulls(size)
        }
    }


}
