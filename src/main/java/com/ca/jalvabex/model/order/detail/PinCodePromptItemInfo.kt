package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 收货码说明弹窗中的一项
 */
data class PinCodePromptItemInfo(
    val image: String?,
    /*支持 html 格式*/
    val title: String?,
    /*支持 html 格式，为空时不展示*/
    val subTitle: String?
) : Parcelable {

    // Field order here is the parcel format; createFromParcel reads in the same order. Nullable
    // non-String values carry a leading 0 (null) / 1 (present) flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeString(subTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PinCodePromptItemInfo> {
        override fun createFromParcel(parcel: Parcel): PinCodePromptItemInfo {
            return PinCodePromptItemInfo(
                image = parcel.readString(),
                title = parcel.readString(),
                subTitle = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PinCodePromptItemInfo?> {
            return arrayOfNulls(size)
        }
    }
}
