/*
 * Holds one selectable reason in the goods photo feedback dialog, parcelled as its id and name
 * strings.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 商品图片反馈的一个理由；id 为 "OTHER" 时需要用户填写内容
 */
data class GoodsPhotoFeedbackDialogReasonInfo(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null
) : Parcelable {

    /**
     * Reads id, then name, the order writeToParcel uses. The dialog info bean rebuilds each list
     * entry through this constructor via CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Either string may be null; writeString keeps the null, so it is restored as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodsPhotoFeedbackDialogReasonInfo> {
        override fun createFromParcel(parcel: Parcel): GoodsPhotoFeedbackDialogReasonInfo {
            return GoodsPhotoFeedbackDialogReasonInfo(parcel)
        }

        override fun newArray(size: Int): Array<GoodsPhotoFeedbackDialogReasonInfo?> {
            return arrayOfNulls(size)
        }
    }
}
