/*
 * Holds the two-button app-rating result popup: both button labels and their types, the user's
 * score and a link. It is parcelled by hand. needShowRate is false for a null, zero or negative
 * score.
 */
package com.ca.jalvabex.model.order.evaluate

import android.os.Parcel
import android.os.Parcelable

/**
 * App评分结果弹窗（双按钮）。rateNum is the score the user gave, set by the client.
 */
data class AppEvaluateResultDialogInfo(
    val title: String?,
    val content: String?,
    val leftButton: String?,
    val leftButtonType: String?,
    val rightButton: String?,
    val rightButtonType: String?,
    var rateNum: Int? = null,
    /*h5页面地址（跳转详情类型时打开）*/
    val link: String? = null
) : Parcelable {

    /**
     * The stars are shown only for a score the user actually gave.
     */
    fun needShowRate(): Boolean = rateNum != null && rateNum!! > 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(leftButton)
        parcel.writeString(leftButtonType)
        parcel.writeString(rightButton)
        parcel.writeString(rightButtonType)
        // 0/1 flag before the Int so null survives.
        rateNum?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppEvaluateResultDialogInfo> {
        override fun createFromParcel(parcel: Parcel): AppEvaluateResultDialogInfo {
            // Arguments are positional: the six strings map to the constructor's first six
            // parameters, then rateNum, then link. A score of 4 is written as 1, 4 and read back
            // as 4. A null score is written as 0, and the second readInt is skipped.
            return AppEvaluateResultDialogInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppEvaluateResultDialogInfo?> {
            return arrayOfNulls(size)
        }
    }
}
