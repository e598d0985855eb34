/*
 * Holds the single-button app-rating popup that sends the user to the app store, and parcels it by
 * hand. The two nullable Ints, rewardInterval and rate, are each preceded by a flag int, and
 * createFromParcel reads the same sequence back.
 */
package com.ca.jalvabex.model.order.evaluate

import android.os.Parcel
import android.os.Parcelable

/**
 * App评分后跳转应用市场领里程弹窗（单按钮）。rate is the score the user gave, set by the client.
 */
data class AppEvaluateJumpStoreDialogInfo(
    val title: String?,
    val subTitle: String?,
    /*奖励图标文案*/
    val iconString: String?,
    /*按钮上的气泡文案*/
    val buttonPop: String?,
    val buttonContent: String?,
    /*跳转应用市场后多少秒回来可领双倍奖励*/
    val rewardInterval: Int?,
    var rate: Int? = null,
    /*h5页面地址（跳转详情类型时打开）*/
    val link: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(iconString)
        parcel.writeString(buttonPop)
        parcel.writeString(buttonContent)
        // 0/1 flag before each Int so null survives.
        rewardInterval?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        rate?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppEvaluateJumpStoreDialogInfo> {
        override fun createFromParcel(parcel: Parcel): AppEvaluateJumpStoreDialogInfo {
            // Arguments are positional, so the reads must follow the constructor's parameter order
            // as well as the write order: five strings, rewardInterval, rate, then link. With
            // rewardInterval 30 and rate null, the ints written are 1, 30, 0.
            return AppEvaluateJumpStoreDialogInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppEvaluateJumpStoreDialogInfo?> {
            return arrayOfNulls(size)
        }
    }
}
