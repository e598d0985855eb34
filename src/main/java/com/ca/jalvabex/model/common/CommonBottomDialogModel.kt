package com.ca.jalvabex.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A bottom dialog listing hints: its title, the text of its button and the entries.
 */
data class CommonBottomDialogModel(
    @SerializedName("title")
    val title: String?,
    @SerializedName("buttonText")
    val buttonText: String?,
    @SerializedName("contents")
    val contents: List<CommonHintDialogModel>?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The two texts, then -1 for no list or its size followed by the four strings of each entry;
     * [CREATOR] reads them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(buttonText)
        if (contents == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(contents.size)
            contents.forEach {
                dest.writeString(it.title)
                dest.writeString(it.content)
                dest.writeString(it.icon)
                dest.writeString(it.originAmount)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonBottomDialogModel> = object : Parcelable.Creator<CommonBottomDialogModel> {
            override fun createFromParcel(parcel: Parcel): CommonBottomDialogModel {
                val title = parcel.readString()
                val buttonText = parcel.readString()
                val size = parcel.readInt()
                val contents = if (size < 0) null else (0 until size).map {
                    CommonHintDialogModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
                }
                return CommonBottomDialogModel(title, buttonText, contents)
            }

            override fun newArray(size: Int): Array<CommonBottomDialogModel?> = arrayOfNulls(size)
        }
    }
}
