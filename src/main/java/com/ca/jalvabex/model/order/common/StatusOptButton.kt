package com.ca.jalvabex.model.order.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

/**
 * 订单列表卡片上的操作按钮（支付、再来一单、评价……）。
 * Parcelable is written by hand because OrderStatusButtonsModule reads items through CREATOR.
 */
@Keep
data class StatusOptButton(
    val actionType: Int?,
    val title: String?,
    val iconUrl: String?,
    var style: Int?,
    /*评价可得积分文案*/
    val integralDesc: String?,
    /*评价可得平台积分文案*/
    val platformPoint: String?,
    /*配送费优惠文案*/
    val deliveryDiscountDesc: String?,
    var isRedPoint: Boolean = false
) : Parcelable {

    /**
     * Only style 1 counts as highlighted.
     */
    val isHighStyle: Boolean
        get() = style == 1

    /**
     * A style of -1 or below is the greyed-out button, as the order detail button adapter tints it.
     */
    val isDisableStyle: Boolean
        get() = style.let { it != null && it <= -1 }

    /**
     * True when the button carries an evaluate reward (platform points or integral).
     */
    fun isHaveEvaluateRewardDesc(): Boolean {
        return platformPoint.isNotNullOrEmptyOrBlank() || integralDesc.isNotNullOrEmptyOrBlank()
    }

    /**
     * Joins the non-empty values of platformPoint and integralDesc with "+".
     */
    fun getEvaluateBtnTagText(): String {
        return listOfNotNull(
            platformPoint?.takeIf { it.isNotEmpty() },
            integralDesc?.takeIf { it.isNotEmpty() }
        ).joinToString("+")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable Ints carry a 0/1 presence flag; createFromParcel reads in the same order.
        if (actionType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(actionType)
        }
        parcel.writeString(title)
        parcel.writeString(iconUrl)
        style?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(integralDesc)
        parcel.writeString(platformPoint)
        parcel.writeString(deliveryDiscountDesc)
        parcel.writeInt(if (isRedPoint) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatusOptButton> {
        override fun createFromParcel(parcel: Parcel): StatusOptButton {
            return StatusOptButton(
                actionType = if (parcel.readInt() == 0) null else parcel.readInt(),
                title = parcel.readString(),
                iconUrl = parcel.readString(),
                style = if (parcel.readInt() == 0) null else parcel.readInt(),
                integralDesc = parcel.readString(),
                platformPoint = parcel.readString(),
                deliveryDiscountDesc = parcel.readString(),
                isRedPoint = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StatusOptButton?> {
            return arrayOfNulls(size)
        }
    }
}
