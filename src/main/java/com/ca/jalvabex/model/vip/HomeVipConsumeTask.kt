/*
 * Holds the consumption-task progress shown on the new-style member home screen, built by Gson and
 * parceled inside HomeMemberTaskInfoBean. The counts are kept as strings, so any arithmetic on
 * them needs parsing first. Parceling writes eight strings, then a presence flag with the optional
 * popupInfo, then moneyCode. The Parcel constructor reads them back in the same sequence.
 */
package com.ca.jalvabex.model.vip

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

import com.ca.jalvabex.model.common.CommonBottomDialogModel

data class HomeVipConsumeTask(
    @SerializedName("startCount")
    val startCount: String? = null,
    @SerializedName("endCount")
    val endCount: String? = null,
    @SerializedName("taskUnit")
    val taskUnit: String? = null,
    @SerializedName("currentCount")
    val currentCount: String? = null,
    @SerializedName("startDesc")
    val startDesc: String? = null,
    @SerializedName("endDesc")
    val endDesc: String? = null,
    @SerializedName("tips")
    val tips: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("popupInfo")//标题弹窗里面的一些文字描述
    val popupInfo: CommonBottomDialogModel? = null,
    @SerializedName("moneyCode")
    val moneyCode: String? = null,
) : Parcelable {
    /**
     * The read order mirrors writeToParcel. moneyCode comes last because it is written after
     * popupInfo.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else CommonBottomDialogModel.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startCount)
        dest.writeString(endCount)
        dest.writeString(taskUnit)
        dest.writeString(currentCount)
        dest.writeString(startDesc)
        dest.writeString(endDesc)
        dest.writeString(tips)
        dest.writeString(title)
        // The model is written only when present, so the flag tells the reader whether to expect
        // its fields.
        if (popupInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            popupInfo.writeToParcel(dest, flags)
        }
        dest.writeString(moneyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeVipConsumeTask> {
        override fun createFromParcel(parcel: Parcel): HomeVipConsumeTask {
            return HomeVipConsumeTask(parcel)
        }

        override fun newArray(size: Int): Array<HomeVipConsumeTask?> {
            return arrayOfNulls(size)
        }
    }

}
