package com.ca.jalvabex.model.good

import android.os.Parcel
import android.os.Parcelable

/**
 * 优惠标签, in the parcelable form GoodsDetailsBean carries it: type is one of the
 * FanDealsFavourableTagType codes, label the text shown.
 */
data class FanDealsFavourableTagData(val type: Int, val label: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<FanDealsFavourableTagData> {
        override fun createFromParcel(parcel: Parcel): FanDealsFavourableTagData {
            return FanDealsFavourableTagData(parcel.readInt(), parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<FanDealsFavourableTagData?> {
            return arrayOfNulls(size)
        }
    }
}
